/*
 * Maps Category objects to rows of the category table and back. The constructor prepares an
 * insertion adapter that binds four fields and a shared DELETE statement. insertAll and resetTable
 * run those inside a transaction. getAll and findByCategoryId run a SELECT and copy each row into
 * a new Category, with SQL NULL read back as null for name, hindi and the sub-category text.
 */
package com.brarotro.exgratia.datastore.category;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotro.exgratia.datastore.converter.SubCategoriesConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the category table, written in the form room-compiler would generate.
 * The sub-categories go through SubCategoriesConverter as JSON text. Every call runs
 * synchronously on the calling thread; writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // One compiled DELETE reused across resetTable calls; each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfResetTable;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // The id comes from the server; OR REPLACE overwrites a row that already has it.
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`hindi`,`sub_categories`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // The int id is widened to a long for binding, so every int value fits.
        stmt.bindLong(1, value.getId());
        // A null name is stored as SQL NULL, which the reads turn back into null.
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
        // The converter gives null for a null list, which is stored as NULL, while an empty list
        // is stored as the text [] and read back as an empty list.
        final String _tmp = SubCategoriesConverter.listToString(value.getSubCategories());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfResetTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Category> categoryList) {
    // Room's check, made before any work, that this blocking call does not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if one row fails, none is kept.
      __insertionAdapterOfCategory.insert(categoryList);
      // Reached only when every row was inserted; endTransaction in the finally block then
      // commits, and after an exception it rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement goes back for
    // reuse even when the delete throws.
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
  public List<Category> getAll() {
    // Without ORDER BY, rows come back in the order of the table's integer key.
    final String _sql = "SELECT * FROM category";
    // A pooled query with no arguments; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once before the loop; a missing column throws here rather than in
      // the middle of a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_categories");
      // Sized from the row count, so an empty table gives an empty list, never null.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        _item = new Category();
        final int _tmpId;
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
        final String _tmp;
        // A NULL text column makes the converter return null, so the Category gets a null list
        // rather than an empty one.
        if (_cursor.isNull(_cursorIndexOfSubCategories)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubCategories);
        }
        final List<SubCategories> _tmpSubCategories;
        _tmpSubCategories = SubCategoriesConverter.stringToList(_tmp);
        _item.setSubCategories(_tmpSubCategories);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a row fails to map, so on every path the cursor is closed and the query is
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Category findByCategoryId(final int id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the int id, widened to long, to the single ? at index 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      final int _cursorIndexOfSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_categories");
      final Category _result;
      // Only the first row is read; any further matching row is ignored.
      if(_cursor.moveToFirst()) {
        _result = new Category();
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubCategories)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubCategories);
        }
        final List<SubCategories> _tmpSubCategories;
        _tmpSubCategories = SubCategoriesConverter.stringToList(_tmp);
        _result.setSubCategories(_tmpSubCategories);
      } else {
        // No row had this id; the caller gets null, not an empty Category.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
