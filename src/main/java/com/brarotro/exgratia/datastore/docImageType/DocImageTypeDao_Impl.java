/*
 * Runs the doc_image_type DAO against a RoomDatabase by pairing each write method with a statement
 * adapter and each read method with a pooled query. The adapters and the shared delete statement
 * are built once in the constructor and reused by every call on this instance. Each write runs in
 * its own transaction that commits only when no exception escapes, so a failing batch is rolled
 * back as a whole. Each read looks up every column index once, copies each cursor row into a fresh
 * ImageList, and then closes the cursor and returns the query to its pool, even when mapping
 * throws.
 */
package com.brarotro.exgratia.datastore.docImageType;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocImageTypeDao_Impl implements DocImageTypeDao {
  // Database that every statement, adapter and transaction in this class runs against.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter shared by insert and insertAll; its statement is compiled from
  // createQuery and reused across calls.
  private final EntityInsertionAdapter<ImageList> __insertionAdapterOfImageList;

  // Adapter that deletes one row, keyed only by the entity's id.
  private final EntityDeletionOrUpdateAdapter<ImageList> __deletionAdapterOfImageList;

  // Adapter that rewrites every column of one row, keyed by the entity's id.
  private final EntityDeletionOrUpdateAdapter<ImageList> __updateAdapterOfImageList;

  // Single reusable statement for resetTable; each use must acquire it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfResetTable;

  public DocImageTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageList = new EntityInsertionAdapter<ImageList>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object whose id is still 0 lets SQLite choose
        // the key when id is an integer primary key. OR REPLACE deletes any row that clashes on a
        // unique key before inserting; for example, inserting two objects with id 5 leaves one row
        // holding the second object's values.
        return "INSERT OR REPLACE INTO `doc_image_type` (`id`,`name`,`damageCategory`,`hindi`,`imageTypeId`,`categoryId`,`isMandatory`,`sequenceNo`,`status`,`damageImageMappingId`,`photoSyncId`,`photoPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageList value) {
        // Positions follow the column list in createQuery one to one, so adding or reordering a
        // column means changing both. Int fields bind directly; each String field binds SQL NULL
        // when absent, because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getDamageCategory());
        if (value.getHindi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHindi());
        }
        stmt.bindLong(5, value.getImageTypeId());
        stmt.bindLong(6, value.getCategoryId());
        stmt.bindLong(7, value.getIsMandatory());
        stmt.bindLong(8, value.getSequenceNo());
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getDamageImageMappingId());
        if (value.getPhotoSyncId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoSyncId());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoPath());
        }
      }
    };
    this.__deletionAdapterOfImageList = new EntityDeletionOrUpdateAdapter<ImageList>(__db) {
      @Override
      public String createQuery() {
        // Only the key locates the row; the object's other fields are ignored, and an id that
        // matches no row deletes nothing without raising an error.
        return "DELETE FROM `doc_image_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageList value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfImageList = new EntityDeletionOrUpdateAdapter<ImageList>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the object's own id, so an update rewrites the row stored under
        // that key and cannot target another row. OR ABORT makes a constraint violation throw and
        // undo this statement. An id with no matching row changes nothing.
        return "UPDATE OR ABORT `doc_image_type` SET `id` = ?,`name` = ?,`damageCategory` = ?,`hindi` = ?,`imageTypeId` = ?,`categoryId` = ?,`isMandatory` = ?,`sequenceNo` = ?,`status` = ?,`damageImageMappingId` = ?,`photoSyncId` = ?,`photoPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageList value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getDamageCategory());
        if (value.getHindi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHindi());
        }
        stmt.bindLong(5, value.getImageTypeId());
        stmt.bindLong(6, value.getCategoryId());
        stmt.bindLong(7, value.getIsMandatory());
        stmt.bindLong(8, value.getSequenceNo());
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getDamageImageMappingId());
        if (value.getPhotoSyncId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoSyncId());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhotoPath());
        }
        // Position 13 feeds the WHERE clause; it repeats the id bound at position 1, so SET id
        // writes back the same key it matched.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfResetTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table and its schema.
        final String _query = "DELETE FROM doc_image_type";
        return _query;
      }
    };
  }

  // One transaction covers the whole list, so if any row fails, no row from the list is kept; an
  // empty list commits without writing.
  @Override
  public void insertAll(final List<ImageList> imageTypes) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageList.insert(imageTypes);
      // Reached only after every row was inserted; if an exception skips this line, endTransaction
      // in the finally block rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertAll for a single object; a row with the same key is
  // replaced.
  @Override
  public void insert(final ImageList imageType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageList.insert(imageType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals imageType's id inside its own transaction.
  @Override
  public void delete(final ImageList imageType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfImageList.handle(imageType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all of imageType's fields over the row with the same id; a failed update rolls back.
  @Override
  public void update(final ImageList imageType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfImageList.handle(imageType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released only after it ends, so the
  // shared statement is handed back even when the delete throws.
  @Override
  public void resetTable() {
    __db.assertNotSuspendingTransaction();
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

  // Returns every row with no ORDER BY, so order is whatever the database yields; an empty table
  // gives an empty list, never null.
  @Override
  public List<ImageList> getAll() {
    final String _sql = "SELECT * FROM doc_image_type";
    // Zero arguments to bind; the pooled query is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once by name, and a result missing any expected column
      // throws, so the loop below reads by index only.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDamageCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "damageCategory");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      final int _cursorIndexOfImageTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTypeId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDamageImageMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "damageImageMappingId");
      final int _cursorIndexOfPhotoSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoSyncId");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      // Sized to the cursor's row count so the list does not grow while being filled.
      final List<ImageList> _result = new ArrayList<ImageList>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last.
      while (_cursor.moveToNext()) {
        final ImageList _item;
        // A new object per row, so no instance is shared between list entries.
        _item = new ImageList();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // String columns come back as null when the stored value is SQL NULL.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpDamageCategory;
        _tmpDamageCategory = _cursor.getInt(_cursorIndexOfDamageCategory);
        _item.setDamageCategory(_tmpDamageCategory);
        final String _tmpHindi;
        _tmpHindi = _cursor.getString(_cursorIndexOfHindi);
        _item.setHindi(_tmpHindi);
        final int _tmpImageTypeId;
        _tmpImageTypeId = _cursor.getInt(_cursorIndexOfImageTypeId);
        _item.setImageTypeId(_tmpImageTypeId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final int _tmpIsMandatory;
        _tmpIsMandatory = _cursor.getInt(_cursorIndexOfIsMandatory);
        _item.setIsMandatory(_tmpIsMandatory);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDamageImageMappingId;
        _tmpDamageImageMappingId = _cursor.getInt(_cursorIndexOfDamageImageMappingId);
        _item.setDamageImageMappingId(_tmpDamageImageMappingId);
        final String _tmpPhotoSyncId;
        _tmpPhotoSyncId = _cursor.getString(_cursorIndexOfPhotoSyncId);
        _item.setPhotoSyncId(_tmpPhotoSyncId);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.setPhotoPath(_tmpPhotoPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws; release returns the query object to Room's pool, so
      // _statement must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on the id column, reads at most the first row, and returns null when no row has that
  // id, so callers must handle null.
  @Override
  public ImageList findByImageTypeId(final int image_type_id) {
    final String _sql = "SELECT * FROM doc_image_type where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions start at 1, matching the single placeholder in the SQL.
    _statement.bindLong(_argIndex, image_type_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDamageCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "damageCategory");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      final int _cursorIndexOfImageTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTypeId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDamageImageMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "damageImageMappingId");
      final int _cursorIndexOfPhotoSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoSyncId");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final ImageList _result;
      // false here means the query matched no row.
      if(_cursor.moveToFirst()) {
        _result = new ImageList();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpDamageCategory;
        _tmpDamageCategory = _cursor.getInt(_cursorIndexOfDamageCategory);
        _result.setDamageCategory(_tmpDamageCategory);
        final String _tmpHindi;
        _tmpHindi = _cursor.getString(_cursorIndexOfHindi);
        _result.setHindi(_tmpHindi);
        final int _tmpImageTypeId;
        _tmpImageTypeId = _cursor.getInt(_cursorIndexOfImageTypeId);
        _result.setImageTypeId(_tmpImageTypeId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final int _tmpIsMandatory;
        _tmpIsMandatory = _cursor.getInt(_cursorIndexOfIsMandatory);
        _result.setIsMandatory(_tmpIsMandatory);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _result.setSequenceNo(_tmpSequenceNo);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpDamageImageMappingId;
        _tmpDamageImageMappingId = _cursor.getInt(_cursorIndexOfDamageImageMappingId);
        _result.setDamageImageMappingId(_tmpDamageImageMappingId);
        final String _tmpPhotoSyncId;
        _tmpPhotoSyncId = _cursor.getString(_cursorIndexOfPhotoSyncId);
        _result.setPhotoSyncId(_tmpPhotoSyncId);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _result.setPhotoPath(_tmpPhotoPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose status equals the argument; for example, status 1 yields all rows
  // stored with status 1, and an empty list when there are none.
  @Override
  public List<ImageList> findByStatusId(final int status) {
    final String _sql = "SELECT * FROM doc_image_type where status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int status is widened to long for binding; the comparison happens in SQL.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDamageCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "damageCategory");
      final int _cursorIndexOfHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "hindi");
      final int _cursorIndexOfImageTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTypeId");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isMandatory");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDamageImageMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "damageImageMappingId");
      final int _cursorIndexOfPhotoSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoSyncId");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      // Same row mapping as getAll, applied only to the filtered rows.
      final List<ImageList> _result = new ArrayList<ImageList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageList _item;
        _item = new ImageList();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpDamageCategory;
        _tmpDamageCategory = _cursor.getInt(_cursorIndexOfDamageCategory);
        _item.setDamageCategory(_tmpDamageCategory);
        final String _tmpHindi;
        _tmpHindi = _cursor.getString(_cursorIndexOfHindi);
        _item.setHindi(_tmpHindi);
        final int _tmpImageTypeId;
        _tmpImageTypeId = _cursor.getInt(_cursorIndexOfImageTypeId);
        _item.setImageTypeId(_tmpImageTypeId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final int _tmpIsMandatory;
        _tmpIsMandatory = _cursor.getInt(_cursorIndexOfIsMandatory);
        _item.setIsMandatory(_tmpIsMandatory);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpDamageImageMappingId;
        _tmpDamageImageMappingId = _cursor.getInt(_cursorIndexOfDamageImageMappingId);
        _item.setDamageImageMappingId(_tmpDamageImageMappingId);
        final String _tmpPhotoSyncId;
        _tmpPhotoSyncId = _cursor.getString(_cursorIndexOfPhotoSyncId);
        _item.setPhotoSyncId(_tmpPhotoSyncId);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.setPhotoPath(_tmpPhotoPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the table's current row count.
  @Override
  public int countImageType() {
    final String _sql = "SELECT COUNT(*) from doc_image_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so this branch normally runs and the 0 fallback only
      // covers an empty cursor.
      if(_cursor.moveToFirst()) {
        // The count sits in column 0 of that single row and is read as an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
