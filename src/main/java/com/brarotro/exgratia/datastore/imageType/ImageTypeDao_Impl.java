/*
 * Keeps the photo requirements of each damage category: insertAll writes ImageType objects as rows
 * keyed by category id, resetTable empties the table, and findByImageTypeId rebuilds one ImageType
 * from its row. The insertion adapter and the delete statement are built once in the constructor
 * and reused by every later call on the same database. No call order is enforced, so calling
 * resetTable before insertAll leaves only the new list, while insertAll alone keeps rows whose ids
 * are not in that list.
 */
package com.brarotro.exgratia.datastore.imageType;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotro.exgratia.datastore.converter.ImageTypesConverter;

import java.util.List;

/**
 * Room data access for the image_type table, written in the form room-compiler would generate.
 * The common and detail lists go through ImageTypesConverter as JSON text. Every call runs
 * synchronously on the calling thread; writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageTypeDao_Impl implements ImageTypeDao {
  // Database that every statement here runs against; it is passed in once and never replaced.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImageType> __insertionAdapterOfImageType;

  private final SharedSQLiteStatement __preparedStmtOfResetTable;

  public ImageTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its insert statement once and binds one ImageType per row, filling the
    // three placeholders in the column order of the query.
    this.__insertionAdapterOfImageType = new EntityInsertionAdapter<ImageType>(__db) {
      @Override
      public String createQuery() {
        // The id comes from the server; OR REPLACE overwrites a row that already has it.
        return "INSERT OR REPLACE INTO `image_type` (`id`,`common`,`detail`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageType value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = ImageTypesConverter.listToString(value.getCommon());
        // A null converter result is bound as SQL NULL, because bindString does not take null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = ImageTypesConverter.listToString(value.getDetail());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfResetTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_type";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ImageType> imageTypeList) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if one row fails, none is kept.
      __insertionAdapterOfImageType.insert(imageTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetTable() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is borrowed here and handed back in the finally block after the
    // transaction ends, so the next call can reuse it.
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
  public ImageType findByImageTypeId(final int id) {
    final String _sql = "SELECT * FROM image_type WHERE id = ?";
    // Borrows a pooled query with one argument slot, and release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as is, without copying it, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the row is read, and a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "common");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final ImageType _result;
      // A missing row gives null, so callers must check before use.
      if(_cursor.moveToFirst()) {
        _result = new ImageType();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        // A NULL column reaches the converter as a null string, which mirrors how bind stored a
        // null list text.
        if (_cursor.isNull(_cursorIndexOfCommon)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommon);
        }
        final List<ImageList> _tmpCommon;
        _tmpCommon = ImageTypesConverter.stringToList(_tmp);
        _result.setCommon(_tmpCommon);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDetail);
        }
        final List<ImageList> _tmpDetail;
        _tmpDetail = ImageTypesConverter.stringToList(_tmp_1);
        _result.setDetail(_tmpDetail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both are freed even when
      // reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
