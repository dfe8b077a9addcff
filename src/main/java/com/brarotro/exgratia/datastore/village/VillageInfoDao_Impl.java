/*
 * Maps VillageInfo objects to and from the village_info table through Room. Writes go through
 * prebuilt insert, delete and update adapters and a shared delete-all statement, and each runs
 * inside its own transaction on the database held in __db. Reads take a pooled RoomSQLiteQuery,
 * bind any argument, open a cursor, look up every column by name and copy each row into a new
 * VillageInfo. Every method blocks the calling thread and first checks that no suspending
 * transaction is active. Acquired statements, queries and cursors are released or closed in
 * finally blocks, so an exception does not leave them held.
 */
package com.brarotro.exgratia.datastore.village;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Implements VillageInfoDao over one RoomDatabase. The warning suppression covers the whole class
 * and has no effect at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VillageInfoDao_Impl implements VillageInfoDao {
  // Database that every statement and query runs against; it also supplies the begin,
  // mark-successful and end calls that wrap each write.
  private final RoomDatabase __db;

  // Insert statement holder whose one compiled statement is reused for every row written,
  // including each element of a list passed to insertAll.
  private final EntityInsertionAdapter<VillageInfo> __insertionAdapterOfVillageInfo;

  // Deletes by primary key only, so every field of the passed object other than id is ignored.
  private final EntityDeletionOrUpdateAdapter<VillageInfo> __deletionAdapterOfVillageInfo;

  // Rewrites all fourteen columns of the stored row whose id matches the passed object's id.
  private final EntityDeletionOrUpdateAdapter<VillageInfo> __updateAdapterOfVillageInfo;

  // Reusable statement that empties the table; it is acquired and released around each resetTable
  // call.
  private final SharedSQLiteStatement __preparedStmtOfResetTable;

  // Builds all four statement holders against the same database. No SQL runs here: each holder
  // supplies its SQL through createQuery and, where needed, its arguments through bind.
  public VillageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery gives the SQL text and bind fills its placeholders from one
    // VillageInfo per execution.
    this.__insertionAdapterOfVillageInfo = new EntityInsertionAdapter<VillageInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary key and
        // then inserts the new one, so writing a village with a known id overwrites it instead of
        // failing. nullif(?, 0) sends an id of 0 as NULL, while an id of 7 stays 7 and replaces a
        // stored row with id 7.
        return "INSERT OR REPLACE INTO `village_info` (`id`,`district_id`,`district_name_eng`,`district_name_kan`,`taluk_id`,`taluk_name_eng`,`taluk_name_kan`,`panchayat_id`,`panchayat_name`,`panchayat_name_kan`,`village_id`,`village_code`,`village_name_eng`,`village_name_kan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VillageInfo value) {
        // Placeholders are numbered from 1 and must follow the column list in createQuery.
        // Reordering either side without the other stores values in the wrong columns without any
        // error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistrictId());
        // Each string field is bound as NULL when absent, because bindString rejects a null value.
        if (value.getDistrictNameEng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictNameEng());
        }
        // Position 4 is district_name_kan in the column list and is filled from
        // getDistrictNameHin. The same pairing holds at positions 7 and 10 for the taluk and
        // panchayat names and at 14 for the village name.
        if (value.getDistrictNameHin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrictNameHin());
        }
        stmt.bindLong(5, value.getTalukId());
        if (value.getTalukNameEng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTalukNameEng());
        }
        if (value.getTalukNameHin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTalukNameHin());
        }
        stmt.bindLong(8, value.getPanchayatId());
        if (value.getPanchayatName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPanchayatName());
        }
        if (value.getPanchayatNameHin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPanchayatNameHin());
        }
        stmt.bindLong(11, value.getVillageId());
        if (value.getVillageCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVillageCode());
        }
        if (value.getVillageNameEng() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVillageNameEng());
        }
        if (value.getVillageNameHin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVillageNameHin());
        }
      }
    };
    // Delete adapter binds only the id, so two objects with the same id delete the same row.
    this.__deletionAdapterOfVillageInfo = new EntityDeletionOrUpdateAdapter<VillageInfo>(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `village_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VillageInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter binds 15 values: the 14 new column values, then the id again for the WHERE
    // clause.
    this.__updateAdapterOfVillageInfo = new EntityDeletionOrUpdateAdapter<VillageInfo>(__db) {
      @Override
      public String createQuery() {
        // If a constraint fails, for example a clash on a unique column, UPDATE OR ABORT stops
        // this statement and undoes its changes. The failure reaches update as an exception, and
        // the transaction then ends without being marked successful.
        return "UPDATE OR ABORT `village_info` SET `id` = ?,`district_id` = ?,`district_name_eng` = ?,`district_name_kan` = ?,`taluk_id` = ?,`taluk_name_eng` = ?,`taluk_name_kan` = ?,`panchayat_id` = ?,`panchayat_name` = ?,`panchayat_name_kan` = ?,`village_id` = ?,`village_code` = ?,`village_name_eng` = ?,`village_name_kan` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VillageInfo value) {
        // Positions 1 to 14 mirror the insert adapter's binding order, so any change to the column
        // list has to be made in both bind methods.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistrictId());
        if (value.getDistrictNameEng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictNameEng());
        }
        if (value.getDistrictNameHin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrictNameHin());
        }
        stmt.bindLong(5, value.getTalukId());
        if (value.getTalukNameEng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTalukNameEng());
        }
        if (value.getTalukNameHin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTalukNameHin());
        }
        stmt.bindLong(8, value.getPanchayatId());
        if (value.getPanchayatName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPanchayatName());
        }
        if (value.getPanchayatNameHin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPanchayatNameHin());
        }
        stmt.bindLong(11, value.getVillageId());
        if (value.getVillageCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVillageCode());
        }
        if (value.getVillageNameEng() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVillageNameEng());
        }
        if (value.getVillageNameHin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVillageNameHin());
        }
        // Position 15 feeds the WHERE clause with the same id as position 1. For id 5 the
        // statement sets id = 5 where id = 5, so update never changes a row's key.
        stmt.bindLong(15, value.getId());
      }
    };
    // Delete-all statement holder. Unlike the adapters it has no bind method, because its query
    // takes no arguments.
    this.__preparedStmtOfResetTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM village_info";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<VillageInfo> villageInfoList) {
    // Room's guard against this blocking call being made while a suspending transaction is in
    // progress; it runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If the third of five rows throws, the first two are
    // rolled back too, and a single commit is much cheaper than one per row.
    __db.beginTransaction();
    try {
      // Each element is bound and executed on the same compiled statement. An empty list executes
      // nothing and commits an empty transaction.
      __insertionAdapterOfVillageInfo.insert(villageInfoList);
      // Marks the work for commit. It is skipped when insert throws, and endTransaction then rolls
      // the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is not left open on this thread.
      __db.endTransaction();
    }
  }

  // Single-row counterpart of insertAll, with the same statement and the same replace-on-conflict
  // and zero-id rules.
  @Override
  public void insert(final VillageInfo villageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVillageInfo.insert(villageInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals villageInfo's id. handle's count of deleted rows is not
  // returned, so callers cannot tell whether a row existed.
  @Override
  public void delete(final VillageInfo villageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVillageInfo.handle(villageInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every field of villageInfo over the stored row with the same id. If no row has that id,
  // nothing changes and no error is raised.
  @Override
  public void update(final VillageInfo villageInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVillageInfo.handle(villageInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties village_info with a single statement inside a transaction.
  @Override
  public void resetTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // it is not handed to another caller while this one still uses it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement goes back to its holder
      // even when the delete throws.
      __preparedStmtOfResetTable.release(_stmt);
    }
  }

  // Reads the full table. The query has no ORDER BY, so row order is whatever SQLite returns and
  // callers should not depend on it.
  @Override
  public List<VillageInfo> getAll() {
    final String _sql = "SELECT * FROM village_info";
    // Pooled query object declared with zero arguments. It must be released once the cursor is
    // finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor without copying it into memory, and null means the query
    // cannot be cancelled. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * works whatever
      // the table's column order. A missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
      final int _cursorIndexOfDistrictNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_eng");
      final int _cursorIndexOfDistrictNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_kan");
      final int _cursorIndexOfTalukId = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_id");
      final int _cursorIndexOfTalukNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_eng");
      final int _cursorIndexOfTalukNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_kan");
      final int _cursorIndexOfPanchayatId = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_id");
      final int _cursorIndexOfPanchayatName = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name");
      final int _cursorIndexOfPanchayatNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name_kan");
      final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "village_id");
      final int _cursorIndexOfVillageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "village_code");
      final int _cursorIndexOfVillageNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_eng");
      final int _cursorIndexOfVillageNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_kan");
      // Presized to the row count so the list does not grow during the loop. An empty table yields
      // an empty list, never null.
      final List<VillageInfo> _result = new ArrayList<VillageInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final VillageInfo _item;
        _item = new VillageInfo();
        final int _tmpId;
        // Integer columns are read with getInt. On Android's SQLite cursor a NULL in one of them
        // reads as 0 rather than failing.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDistrictId;
        _tmpDistrictId = _cursor.getInt(_cursorIndexOfDistrictId);
        _item.setDistrictId(_tmpDistrictId);
        final String _tmpDistrictNameEng;
        // getString returns null for a NULL column, and that null is passed to the setter
        // unchanged.
        _tmpDistrictNameEng = _cursor.getString(_cursorIndexOfDistrictNameEng);
        _item.setDistrictNameEng(_tmpDistrictNameEng);
        final String _tmpDistrictNameHin;
        // district_name_kan is copied into the Hin-named setter, the same pairing used when
        // binding.
        _tmpDistrictNameHin = _cursor.getString(_cursorIndexOfDistrictNameHin);
        _item.setDistrictNameHin(_tmpDistrictNameHin);
        final int _tmpTalukId;
        _tmpTalukId = _cursor.getInt(_cursorIndexOfTalukId);
        _item.setTalukId(_tmpTalukId);
        final String _tmpTalukNameEng;
        _tmpTalukNameEng = _cursor.getString(_cursorIndexOfTalukNameEng);
        _item.setTalukNameEng(_tmpTalukNameEng);
        final String _tmpTalukNameHin;
        _tmpTalukNameHin = _cursor.getString(_cursorIndexOfTalukNameHin);
        _item.setTalukNameHin(_tmpTalukNameHin);
        final int _tmpPanchayatId;
        _tmpPanchayatId = _cursor.getInt(_cursorIndexOfPanchayatId);
        _item.setPanchayatId(_tmpPanchayatId);
        final String _tmpPanchayatName;
        _tmpPanchayatName = _cursor.getString(_cursorIndexOfPanchayatName);
        _item.setPanchayatName(_tmpPanchayatName);
        final String _tmpPanchayatNameHin;
        _tmpPanchayatNameHin = _cursor.getString(_cursorIndexOfPanchayatNameHin);
        _item.setPanchayatNameHin(_tmpPanchayatNameHin);
        final int _tmpVillageId;
        _tmpVillageId = _cursor.getInt(_cursorIndexOfVillageId);
        _item.setVillageId(_tmpVillageId);
        final String _tmpVillageCode;
        _tmpVillageCode = _cursor.getString(_cursorIndexOfVillageCode);
        _item.setVillageCode(_tmpVillageCode);
        final String _tmpVillageNameEng;
        _tmpVillageNameEng = _cursor.getString(_cursorIndexOfVillageNameEng);
        _item.setVillageNameEng(_tmpVillageNameEng);
        final String _tmpVillageNameHin;
        _tmpVillageNameHin = _cursor.getString(_cursorIndexOfVillageNameHin);
        _item.setVillageNameHin(_tmpVillageNameHin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen on every exit path,
      // including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on the id column, not village_id, so the argument must be the row's id key.
  @Override
  public VillageInfo findByVillageId(final int id) {
    final String _sql = "SELECT * FROM village_info where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the int argument as a long at placeholder 1, the only placeholder in the query.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
      final int _cursorIndexOfDistrictNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_eng");
      final int _cursorIndexOfDistrictNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_kan");
      final int _cursorIndexOfTalukId = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_id");
      final int _cursorIndexOfTalukNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_eng");
      final int _cursorIndexOfTalukNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_kan");
      final int _cursorIndexOfPanchayatId = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_id");
      final int _cursorIndexOfPanchayatName = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name");
      final int _cursorIndexOfPanchayatNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name_kan");
      final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "village_id");
      final int _cursorIndexOfVillageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "village_code");
      final int _cursorIndexOfVillageNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_eng");
      final int _cursorIndexOfVillageNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_kan");
      final VillageInfo _result;
      // Only the first row is copied. With no match the method returns null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        _result = new VillageInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpDistrictId;
        _tmpDistrictId = _cursor.getInt(_cursorIndexOfDistrictId);
        _result.setDistrictId(_tmpDistrictId);
        final String _tmpDistrictNameEng;
        _tmpDistrictNameEng = _cursor.getString(_cursorIndexOfDistrictNameEng);
        _result.setDistrictNameEng(_tmpDistrictNameEng);
        final String _tmpDistrictNameHin;
        _tmpDistrictNameHin = _cursor.getString(_cursorIndexOfDistrictNameHin);
        _result.setDistrictNameHin(_tmpDistrictNameHin);
        final int _tmpTalukId;
        _tmpTalukId = _cursor.getInt(_cursorIndexOfTalukId);
        _result.setTalukId(_tmpTalukId);
        final String _tmpTalukNameEng;
        _tmpTalukNameEng = _cursor.getString(_cursorIndexOfTalukNameEng);
        _result.setTalukNameEng(_tmpTalukNameEng);
        final String _tmpTalukNameHin;
        _tmpTalukNameHin = _cursor.getString(_cursorIndexOfTalukNameHin);
        _result.setTalukNameHin(_tmpTalukNameHin);
        final int _tmpPanchayatId;
        _tmpPanchayatId = _cursor.getInt(_cursorIndexOfPanchayatId);
        _result.setPanchayatId(_tmpPanchayatId);
        final String _tmpPanchayatName;
        _tmpPanchayatName = _cursor.getString(_cursorIndexOfPanchayatName);
        _result.setPanchayatName(_tmpPanchayatName);
        final String _tmpPanchayatNameHin;
        _tmpPanchayatNameHin = _cursor.getString(_cursorIndexOfPanchayatNameHin);
        _result.setPanchayatNameHin(_tmpPanchayatNameHin);
        final int _tmpVillageId;
        _tmpVillageId = _cursor.getInt(_cursorIndexOfVillageId);
        _result.setVillageId(_tmpVillageId);
        final String _tmpVillageCode;
        _tmpVillageCode = _cursor.getString(_cursorIndexOfVillageCode);
        _result.setVillageCode(_tmpVillageCode);
        final String _tmpVillageNameEng;
        _tmpVillageNameEng = _cursor.getString(_cursorIndexOfVillageNameEng);
        _result.setVillageNameEng(_tmpVillageNameEng);
        final String _tmpVillageNameHin;
        _tmpVillageNameHin = _cursor.getString(_cursorIndexOfVillageNameHin);
        _result.setVillageNameHin(_tmpVillageNameHin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose panchayat_id equals the argument, in no defined order. An unknown
  // panchayat gives an empty list.
  @Override
  public List<VillageInfo> findByPanchayatId(final int panchayat_id) {
    final String _sql = "SELECT * FROM village_info where panchayat_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before DBUtil.query runs, because the cursor is produced from the statement as it
    // stands at that point.
    _statement.bindLong(_argIndex, panchayat_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
      final int _cursorIndexOfDistrictNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_eng");
      final int _cursorIndexOfDistrictNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_kan");
      final int _cursorIndexOfTalukId = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_id");
      final int _cursorIndexOfTalukNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_eng");
      final int _cursorIndexOfTalukNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_kan");
      final int _cursorIndexOfPanchayatId = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_id");
      final int _cursorIndexOfPanchayatName = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name");
      final int _cursorIndexOfPanchayatNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name_kan");
      final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "village_id");
      final int _cursorIndexOfVillageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "village_code");
      final int _cursorIndexOfVillageNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_eng");
      final int _cursorIndexOfVillageNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_kan");
      // Presized and filled the same way as in getAll, so a panchayat with no villages returns an
      // empty list.
      final List<VillageInfo> _result = new ArrayList<VillageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VillageInfo _item;
        _item = new VillageInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDistrictId;
        _tmpDistrictId = _cursor.getInt(_cursorIndexOfDistrictId);
        _item.setDistrictId(_tmpDistrictId);
        final String _tmpDistrictNameEng;
        _tmpDistrictNameEng = _cursor.getString(_cursorIndexOfDistrictNameEng);
        _item.setDistrictNameEng(_tmpDistrictNameEng);
        final String _tmpDistrictNameHin;
        _tmpDistrictNameHin = _cursor.getString(_cursorIndexOfDistrictNameHin);
        _item.setDistrictNameHin(_tmpDistrictNameHin);
        final int _tmpTalukId;
        _tmpTalukId = _cursor.getInt(_cursorIndexOfTalukId);
        _item.setTalukId(_tmpTalukId);
        final String _tmpTalukNameEng;
        _tmpTalukNameEng = _cursor.getString(_cursorIndexOfTalukNameEng);
        _item.setTalukNameEng(_tmpTalukNameEng);
        final String _tmpTalukNameHin;
        _tmpTalukNameHin = _cursor.getString(_cursorIndexOfTalukNameHin);
        _item.setTalukNameHin(_tmpTalukNameHin);
        final int _tmpPanchayatId;
        _tmpPanchayatId = _cursor.getInt(_cursorIndexOfPanchayatId);
        _item.setPanchayatId(_tmpPanchayatId);
        final String _tmpPanchayatName;
        _tmpPanchayatName = _cursor.getString(_cursorIndexOfPanchayatName);
        _item.setPanchayatName(_tmpPanchayatName);
        final String _tmpPanchayatNameHin;
        _tmpPanchayatNameHin = _cursor.getString(_cursorIndexOfPanchayatNameHin);
        _item.setPanchayatNameHin(_tmpPanchayatNameHin);
        final int _tmpVillageId;
        _tmpVillageId = _cursor.getInt(_cursorIndexOfVillageId);
        _item.setVillageId(_tmpVillageId);
        final String _tmpVillageCode;
        _tmpVillageCode = _cursor.getString(_cursorIndexOfVillageCode);
        _item.setVillageCode(_tmpVillageCode);
        final String _tmpVillageNameEng;
        _tmpVillageNameEng = _cursor.getString(_cursorIndexOfVillageNameEng);
        _item.setVillageNameEng(_tmpVillageNameEng);
        final String _tmpVillageNameHin;
        _tmpVillageNameHin = _cursor.getString(_cursorIndexOfVillageNameHin);
        _item.setVillageNameHin(_tmpVillageNameHin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL as findByPanchayatId and returns full VillageInfo rows, one per village in
  // the panchayat. Two villages in one district give two entries with the same district_id.
  @Override
  public List<VillageInfo> getDistrictListByPanchayat(final int panchayat_id) {
    final String _sql = "SELECT * FROM village_info where panchayat_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, panchayat_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
      final int _cursorIndexOfDistrictNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_eng");
      final int _cursorIndexOfDistrictNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name_kan");
      final int _cursorIndexOfTalukId = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_id");
      final int _cursorIndexOfTalukNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_eng");
      final int _cursorIndexOfTalukNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "taluk_name_kan");
      final int _cursorIndexOfPanchayatId = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_id");
      final int _cursorIndexOfPanchayatName = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name");
      final int _cursorIndexOfPanchayatNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "panchayat_name_kan");
      final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "village_id");
      final int _cursorIndexOfVillageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "village_code");
      final int _cursorIndexOfVillageNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_eng");
      final int _cursorIndexOfVillageNameHin = CursorUtil.getColumnIndexOrThrow(_cursor, "village_name_kan");
      // Each row becomes its own VillageInfo. No rows are merged or filtered after the query.
      final List<VillageInfo> _result = new ArrayList<VillageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VillageInfo _item;
        _item = new VillageInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDistrictId;
        _tmpDistrictId = _cursor.getInt(_cursorIndexOfDistrictId);
        _item.setDistrictId(_tmpDistrictId);
        final String _tmpDistrictNameEng;
        _tmpDistrictNameEng = _cursor.getString(_cursorIndexOfDistrictNameEng);
        _item.setDistrictNameEng(_tmpDistrictNameEng);
        final String _tmpDistrictNameHin;
        _tmpDistrictNameHin = _cursor.getString(_cursorIndexOfDistrictNameHin);
        _item.setDistrictNameHin(_tmpDistrictNameHin);
        final int _tmpTalukId;
        _tmpTalukId = _cursor.getInt(_cursorIndexOfTalukId);
        _item.setTalukId(_tmpTalukId);
        final String _tmpTalukNameEng;
        _tmpTalukNameEng = _cursor.getString(_cursorIndexOfTalukNameEng);
        _item.setTalukNameEng(_tmpTalukNameEng);
        final String _tmpTalukNameHin;
        _tmpTalukNameHin = _cursor.getString(_cursorIndexOfTalukNameHin);
        _item.setTalukNameHin(_tmpTalukNameHin);
        final int _tmpPanchayatId;
        _tmpPanchayatId = _cursor.getInt(_cursorIndexOfPanchayatId);
        _item.setPanchayatId(_tmpPanchayatId);
        final String _tmpPanchayatName;
        _tmpPanchayatName = _cursor.getString(_cursorIndexOfPanchayatName);
        _item.setPanchayatName(_tmpPanchayatName);
        final String _tmpPanchayatNameHin;
        _tmpPanchayatNameHin = _cursor.getString(_cursorIndexOfPanchayatNameHin);
        _item.setPanchayatNameHin(_tmpPanchayatNameHin);
        final int _tmpVillageId;
        _tmpVillageId = _cursor.getInt(_cursorIndexOfVillageId);
        _item.setVillageId(_tmpVillageId);
        final String _tmpVillageCode;
        _tmpVillageCode = _cursor.getString(_cursorIndexOfVillageCode);
        _item.setVillageCode(_tmpVillageCode);
        final String _tmpVillageNameEng;
        _tmpVillageNameEng = _cursor.getString(_cursorIndexOfVillageNameEng);
        _item.setVillageNameEng(_tmpVillageNameEng);
        final String _tmpVillageNameHin;
        _tmpVillageNameHin = _cursor.getString(_cursorIndexOfVillageNameHin);
        _item.setVillageNameHin(_tmpVillageNameHin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows in SQL rather than loading them, so no VillageInfo objects are created.
  @Override
  public int countVillageInfo() {
    final String _sql = "SELECT COUNT(*) from village_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row, holding 0 on an empty table. The else branch also yields
      // 0 if no row comes back.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column of this result, so it is read by position instead of by
        // name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, returning the query object to its pool for reuse.
      _statement.release();
    }
  }
}
