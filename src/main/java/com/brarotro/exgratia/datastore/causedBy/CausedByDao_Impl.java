/*
 * Maps CausedBy objects to rows of the caused_by table and back. The constructor prepares an
 * insertion adapter that binds id, name and hindi, plus a shared DELETE statement; insertAll and
 * resetTable run those inside a transaction. getAll and findById run a SELECT and copy each row's
 * three columns into a new CausedBy, with SQL NULL read as null.
 */
package com.brarotro.exgratia.datastore.causedBy;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the caused_by table, written in the form room-compiler would generate.
 * Every call runs synchronously on the calling thread; writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CausedByDao_Impl implements CausedByDao {
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE once and binds each CausedBy in the list to it.
  private final EntityInsertionAdapter<CausedBy> __insertionAdapterOfCausedBy;

  // Compiled DELETE shared by resetTable calls; acquire hands it out and it must go back through
  // release.
  private final SharedSQLiteStatement __preparedStmtOfResetTable;

  public CausedByDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCausedBy = new EntityInsertionAdapter<CausedBy>(__db) {
      @Override
      public String createQuery() {
        // The id comes from the server; OR REPLACE overwrites a row that already has it.
        return "INSERT OR REPLACE INTO `caused_by` (`id`,`name`,`hindi`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CausedBy value) {
        // The int id goes in as a long; column 1 matches the first ? of the INSERT.
        stmt.bindLong(1, value.getId());
        // name and hindi may be null; in that case both are written as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHindi() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHindi());
        }
      }
    };
    this.__preparedStmtOfResetTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM caused_by";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CausedBy> causedByList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if one row fails, none is kept.
      __insertionAdapterOfCausedBy.insert(causedByList);
      // Marks the work to be committed; if insert throws first, this is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetTable() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins and released after it ends, in finally, so it is
    // returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetTable.release(_stmt);
    }
  }

  @Override
  public List<CausedBy> getAll() {
    // Without ORDER BY, rows come back in the order of the table's integer key.
    final String _sql = "SELECT * FROM caused_by";
    // Pooled query with zero bind arguments, returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found once by name; getColumnIndexOrThrow throws if the table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      // An empty table gives an empty list, not null.
      final List<CausedBy> _result = new ArrayList<CausedBy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CausedBy _item;
        _item = new CausedBy();
        final int _tmpId;
        // Read as int, matching the type of CausedBy's id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpHindi;
        if (_cursor.isNull(_cursorIndexOfHindi)) {
          _tmpHindi = null;
        } else {
          _tmpHindi = _cursor.getString(_cursorIndexOfHindi);
        }
        _item.setHindi(_tmpHindi);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CausedBy findById(final int id) {
    final String _sql = "SELECT * FROM caused_by WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is widened to long and bound to the one ? placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      final CausedBy _result;
      // moveToFirst fails on an empty result, which leads to the null branch; only one row is ever
      // read.
      if(_cursor.moveToFirst()) {
        _result = new CausedBy();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpHindi;
        if (_cursor.isNull(_cursorIndexOfHindi)) {
          _tmpHindi = null;
        } else {
          _tmpHindi = _cursor.getString(_cursorIndexOfHindi);
        }
        _result.setHindi(_tmpHindi);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
