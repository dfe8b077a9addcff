/*
 * Stores Form objects as rows of the SQLite table form through Room and reads them back, covering
 * batch insert, delete and update by id, three reads and a row count. The constructor builds three
 * statement adapters once. insertAll, delete and update each pass their Form to one of these
 * adapters inside a transaction. Each read binds its argument, walks a cursor column by column and
 * fills a new Form through its setters. Nested info objects and the image list are stored as text
 * through static converter pairs, so each objectToString or listToString must produce what the
 * matching stringToObject or stringToList reads back. Every method runs its SQL synchronously on
 * the calling thread.
 */
package com.brarotro.exgratia.datastore.form;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotro.exgratia.datastore.converter.ApplicantInfoConverter;
import com.brarotro.exgratia.datastore.converter.BasicInfoConverter;
import com.brarotro.exgratia.datastore.converter.CattleInfoConverter;
import com.brarotro.exgratia.datastore.converter.CropInfoConverter;
import com.brarotro.exgratia.datastore.converter.HumanDeathInfoConverter;
import com.brarotro.exgratia.datastore.converter.HumanInfoConverter;
import com.brarotro.exgratia.datastore.converter.ImageTypesConverter;
import com.brarotro.exgratia.datastore.converter.PropertyInfoConverter;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the database handle and the three adapters, all final and set once. Each
 * method opens and closes its own transaction or cursor, so no call depends on an earlier one.
 */
public final class FormDao_Impl implements FormDao {
  /**
   * The single database handle used by every adapter and query below. Its transactions wrap each
   * write, so a failed statement leaves no partial change from that call.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the 21-step binding. insertAll reuses it for every Form in the array
   * it is given.
   */
  private final EntityInsertionAdapter<Form> __insertionAdapterOfForm;

  /**
   * Matches rows by id alone, so a Form whose other fields differ from the stored row still
   * deletes that row.
   */
  private final EntityDeletionOrUpdateAdapter<Form> __deletionAdapterOfForm;

  /**
   * Rewrites all 21 columns of the row whose id equals the Form's id. A field that is null on the
   * Form overwrites the stored value with NULL rather than leaving it as it was.
   */
  private final EntityDeletionOrUpdateAdapter<Form> __updateAdapterOfForm;

  /**
   * Only wires the three adapters to the given database. No statement is executed here, and each
   * adapter runs its SQL only when a write method calls it.
   */
  public FormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForm = new EntityInsertionAdapter<Form>(__db) {
      // The placeholder order in this SQL fixes the index each bind call below must use: 1 is id
      // and 21 is isRequiredFieldsFilled. nullif(?, 0) hands NULL to the id column whenever the
      // Form's id is 0, so a Form whose id was never set is not stored with the literal key 0. OR
      // ABORT makes a constraint clash, such as an id that is already stored, throw and stop the
      // statement instead of replacing the existing row.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `form` (`id`,`req_id`,`app_sync_id`,`email_id`,`form_name`,`status`,`created_date`,`updated_date`,`display_id`,`is_synced`,`is_img_synced`,`_tmp`,`basicInfo`,`applicantInfo`,`cropInfo`,`cattleInfo`,`propertyInfo`,`humanInfo`,`humanDeathInfo`,`DocImageList`,`isRequiredFieldsFilled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Form value) {
        // Bound with no null branch. An id of 0 becomes NULL through the nullif in the SQL above,
        // and any other value is stored as given.
        stmt.bindLong(1, value.getId());
        // Each nullable text field uses the same pattern: a null getter result is bound as SQL
        // NULL, and every reader turns NULL back into null, so null survives a write and a read
        // unchanged.
        if (value.getRequestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestId());
        }
        if (value.getAppSyncId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppSyncId());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailId());
        }
        if (value.getFormName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFormName());
        }
        // status is a plain number with no null branch. The readers fetch it back with getInt.
        stmt.bindLong(6, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedDate());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedDate());
        }
        if (value.getDisplayId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayId());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers below test the stored
        // value with != 0.
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isImgSynced() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // The _tmp column is copied as plain text like the other string fields, and nothing in
        // this DAO interprets its content.
        if (value.getTmp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTmp());
        }
        // Each nested object is turned into text by its converter first. When the converter
        // returns null the column gets NULL, and the read side later passes that null back into
        // the matching stringToObject.
        final String _tmp_2 = BasicInfoConverter.objectToString(value.getBasicInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3 = ApplicantInfoConverter.objectToString(value.getApplicantInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4 = CropInfoConverter.objectToString(value.getCropInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final String _tmp_5 = CattleInfoConverter.objectToString(value.getCattleInfo());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6 = PropertyInfoConverter.objectToString(value.getPropertyInfo());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7 = HumanInfoConverter.objectToString(value.getHumanInfo());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = HumanDeathInfoConverter.objectToString(value.getHumanDeathInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        // The image list is kept in one text column. stringToList reads back the same text on
        // every query path, so listToString and stringToList must stay compatible with rows
        // already stored.
        final String _tmp_9 = ImageTypesConverter.listToString(value.getDocImageList());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        // Index 21 is the last placeholder. Adding a column means extending the SQL text, this
        // binding sequence and the update binding together, or the indexes after the change no
        // longer line up.
        final int _tmp_10;
        _tmp_10 = value.isRequiredFieldsFilled() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
      }
    };
    // handle on this adapter runs the DELETE once for the Form it receives and reports how many
    // rows went away. The delete method below ignores that count.
    this.__deletionAdapterOfForm = new EntityDeletionOrUpdateAdapter<Form>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `form` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Form value) {
        // Only placeholder 1 is bound. A Form whose id is still 0 therefore matches only a row
        // that is actually stored with id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // For indexes 1 to 21 this binding must stay identical to the insert binding above, and only
    // index 22 is extra.
    this.__updateAdapterOfForm = new EntityDeletionOrUpdateAdapter<Form>(__db) {
      @Override
      public String createQuery() {
        // The statement has 22 placeholders: 1 to 21 follow the insert column order and 22 is the
        // WHERE key. Both 1 and 22 take getId, so the key written equals the key matched and a row
        // is never moved to a new id. If no row holds that id, nothing changes and no error is
        // raised. OR ABORT makes a constraint clash throw instead of overwriting.
        return "UPDATE OR ABORT `form` SET `id` = ?,`req_id` = ?,`app_sync_id` = ?,`email_id` = ?,`form_name` = ?,`status` = ?,`created_date` = ?,`updated_date` = ?,`display_id` = ?,`is_synced` = ?,`is_img_synced` = ?,`_tmp` = ?,`basicInfo` = ?,`applicantInfo` = ?,`cropInfo` = ?,`cattleInfo` = ?,`propertyInfo` = ?,`humanInfo` = ?,`humanDeathInfo` = ?,`DocImageList` = ?,`isRequiredFieldsFilled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Form value) {
        stmt.bindLong(1, value.getId());
        if (value.getRequestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestId());
        }
        if (value.getAppSyncId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppSyncId());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailId());
        }
        if (value.getFormName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFormName());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedDate());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedDate());
        }
        if (value.getDisplayId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayId());
        }
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isImgSynced() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getTmp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTmp());
        }
        // These are the same converter calls as on the insert path, so a Form written by update
        // reads back the same way as one written by insertAll.
        final String _tmp_2 = BasicInfoConverter.objectToString(value.getBasicInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3 = ApplicantInfoConverter.objectToString(value.getApplicantInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4 = CropInfoConverter.objectToString(value.getCropInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final String _tmp_5 = CattleInfoConverter.objectToString(value.getCattleInfo());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final String _tmp_6 = PropertyInfoConverter.objectToString(value.getPropertyInfo());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        final String _tmp_7 = HumanInfoConverter.objectToString(value.getHumanInfo());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = HumanDeathInfoConverter.objectToString(value.getHumanDeathInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final String _tmp_9 = ImageTypesConverter.listToString(value.getDocImageList());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        final int _tmp_10;
        _tmp_10 = value.isRequiredFieldsFilled() ? 1 : 0;
        stmt.bindLong(21, _tmp_10);
        // Repeats the id for the WHERE clause. Together with placeholder 1, it is the only value
        // bound twice.
        stmt.bindLong(22, value.getId());
      }
    };
  }

  /**
   * Runs every insert in one transaction. If any Form fails, for example on an OR ABORT clash,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row inserted earlier
   * in the same call. Called with no Forms, it commits an empty transaction.
   */
  @Override
  public void insertAll(final Form... formEntities) {
    // Throws when the calling thread is inside a suspending Room transaction, where a blocking
    // call like this one is not allowed. The check runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the INSERT once per Form, in array order, on the same compiled statement,
      // rebinding all 21 placeholders each time.
      __insertionAdapterOfForm.insert(formEntities);
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed. If the success flag was not set,
      // ending it rolls back the whole batch.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row that holds form's id inside a transaction. The affected-row count is dropped,
   * so deleting an id that is not stored returns normally and removes nothing.
   */
  @Override
  public void delete(final Form form) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfForm.handle(form);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has form's id. UPDATE never adds a missing row, so a Form that
   * was never inserted stays absent after this call and no error is reported.
   */
  @Override
  public void update(final Form form) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfForm.handle(form);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every row in one pass and keeps the cursor order, which this SELECT leaves to SQLite
   * because it has no ORDER BY. An empty table yields an empty list, never null.
   */
  @Override
  public List<Form> getAll() {
    // The reads name the table Form while the write statements use form. SQLite compares table
    // names without regard to case, so both reach the same table.
    final String _sql = "SELECT * FROM Form";
    // acquire takes a pooled query object sized for zero arguments. The finally block's release
    // returns it to the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, before any Form is built, so the caller never receives partly filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
      final int _cursorIndexOfAppSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_sync_id");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
      final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsImgSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_img_synced");
      final int _cursorIndexOfTmp = CursorUtil.getColumnIndexOrThrow(_cursor, "_tmp");
      final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
      final int _cursorIndexOfApplicantInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "applicantInfo");
      final int _cursorIndexOfCropInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cropInfo");
      final int _cursorIndexOfCattleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cattleInfo");
      final int _cursorIndexOfPropertyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyInfo");
      final int _cursorIndexOfHumanInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humanInfo");
      final int _cursorIndexOfHumanDeathInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humanDeathInfo");
      final int _cursorIndexOfDocImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "DocImageList");
      final int _cursorIndexOfIsRequiredFieldsFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredFieldsFilled");
      // The list is presized to the cursor count to avoid regrowth. For example, a cursor with 3
      // rows gives a list that starts with capacity 3.
      final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Form _item;
        _item = new Form();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRequestId;
        // The isNull check runs first so that a NULL column reaches the setter as an explicit
        // null. Every text and converter column below follows this same pattern.
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        _item.setRequestId(_tmpRequestId);
        final String _tmpAppSyncId;
        if (_cursor.isNull(_cursorIndexOfAppSyncId)) {
          _tmpAppSyncId = null;
        } else {
          _tmpAppSyncId = _cursor.getString(_cursorIndexOfAppSyncId);
        }
        _item.setAppSyncId(_tmpAppSyncId);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _item.setEmailId(_tmpEmailId);
        final String _tmpFormName;
        if (_cursor.isNull(_cursorIndexOfFormName)) {
          _tmpFormName = null;
        } else {
          _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
        }
        _item.setFormName(_tmpFormName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUpdatedDate;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmpUpdatedDate = null;
        } else {
          _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpDisplayId;
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        _item.setDisplayId(_tmpDisplayId);
        final boolean _tmpIsSynced;
        final int _tmp;
        // A stored 1 reads as true and 0 as false. Any other nonzero number, such as 2, also reads
        // as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item.setSynced(_tmpIsSynced);
        final boolean _tmpIsImgSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgSynced);
        _tmpIsImgSynced = _tmp_1 != 0;
        _item.setImgSynced(_tmpIsImgSynced);
        final String _tmpTmp;
        if (_cursor.isNull(_cursorIndexOfTmp)) {
          _tmpTmp = null;
        } else {
          _tmpTmp = _cursor.getString(_cursorIndexOfTmp);
        }
        _item.setTmp(_tmpTmp);
        final String _tmp_2;
        // The converter is called even when the column is NULL, so stringToObject receives null
        // and decides what the Form ends up holding. The DAO adds no default of its own.
        if (_cursor.isNull(_cursorIndexOfBasicInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBasicInfo);
        }
        final BasicInfo _tmpBasicInfo;
        _tmpBasicInfo = BasicInfoConverter.stringToObject(_tmp_2);
        _item.setBasicInfo(_tmpBasicInfo);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfApplicantInfo)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfApplicantInfo);
        }
        final ApplicantInfo _tmpApplicantInfo;
        _tmpApplicantInfo = ApplicantInfoConverter.stringToObject(_tmp_3);
        _item.setApplicantInfo(_tmpApplicantInfo);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropInfo);
        }
        final CropInfo _tmpCropInfo;
        _tmpCropInfo = CropInfoConverter.stringToObject(_tmp_4);
        _item.setCropInfo(_tmpCropInfo);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCattleInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCattleInfo);
        }
        final CattleInfo _tmpCattleInfo;
        _tmpCattleInfo = CattleInfoConverter.stringToObject(_tmp_5);
        _item.setCattleInfo(_tmpCattleInfo);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPropertyInfo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPropertyInfo);
        }
        final PropertyInfo _tmpPropertyInfo;
        _tmpPropertyInfo = PropertyInfoConverter.stringToObject(_tmp_6);
        _item.setPropertyInfo(_tmpPropertyInfo);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHumanInfo)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfHumanInfo);
        }
        final HumanInfo _tmpHumanInfo;
        _tmpHumanInfo = HumanInfoConverter.stringToObject(_tmp_7);
        _item.setHumanInfo(_tmpHumanInfo);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHumanDeathInfo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfHumanDeathInfo);
        }
        final HumanDeathInfo _tmpHumanDeathInfo;
        _tmpHumanDeathInfo = HumanDeathInfoConverter.stringToObject(_tmp_8);
        _item.setHumanDeathInfo(_tmpHumanDeathInfo);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDocImageList)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDocImageList);
        }
        final List<ImageList> _tmpDocImageList;
        // stringToList also receives null when the column is NULL. Whether that becomes a null or
        // an empty list on the Form is up to the converter.
        _tmpDocImageList = ImageTypesConverter.stringToList(_tmp_9);
        _item.setDocImageList(_tmpDocImageList);
        final boolean _tmpIsRequiredFieldsFilled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsRequiredFieldsFilled);
        _tmpIsRequiredFieldsFilled = _tmp_10 != 0;
        _item.setRequiredFieldsFilled(_tmpIsRequiredFieldsFilled);
        // Each row produces its own Form instance, so changing one item in the result never alters
        // another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both steps sit in finally, so
      // they still happen when a converter or column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Form findByAppSyncId(final String app_sync_id) {
    final String _sql = "SELECT * FROM Form where app_sync_id =?";
    // Sized for one argument, and _argIndex 1 is that argument's only position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (app_sync_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, app_sync_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
      final int _cursorIndexOfAppSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_sync_id");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
      final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsImgSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_img_synced");
      final int _cursorIndexOfTmp = CursorUtil.getColumnIndexOrThrow(_cursor, "_tmp");
      final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
      final int _cursorIndexOfApplicantInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "applicantInfo");
      final int _cursorIndexOfCropInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cropInfo");
      final int _cursorIndexOfCattleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cattleInfo");
      final int _cursorIndexOfPropertyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyInfo");
      final int _cursorIndexOfHumanInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humanInfo");
      final int _cursorIndexOfHumanDeathInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humanDeathInfo");
      final int _cursorIndexOfDocImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "DocImageList");
      final int _cursorIndexOfIsRequiredFieldsFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredFieldsFilled");
      final Form _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. Only
      // the first row is read, even when more rows follow.
      if(_cursor.moveToFirst()) {
        _result = new Form();
        final int _tmpId;
        // Fields are filled in the same order and with the same null and boolean rules as getAll.
        // A change to one of the three readers must be repeated in the other two.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        _result.setRequestId(_tmpRequestId);
        final String _tmpAppSyncId;
        if (_cursor.isNull(_cursorIndexOfAppSyncId)) {
          _tmpAppSyncId = null;
        } else {
          _tmpAppSyncId = _cursor.getString(_cursorIndexOfAppSyncId);
        }
        _result.setAppSyncId(_tmpAppSyncId);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpFormName;
        if (_cursor.isNull(_cursorIndexOfFormName)) {
          _tmpFormName = null;
        } else {
          _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
        }
        _result.setFormName(_tmpFormName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(_tmpCreatedDate);
        final String _tmpUpdatedDate;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmpUpdatedDate = null;
        } else {
          _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _result.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpDisplayId;
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        _result.setDisplayId(_tmpDisplayId);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _result.setSynced(_tmpIsSynced);
        final boolean _tmpIsImgSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgSynced);
        _tmpIsImgSynced = _tmp_1 != 0;
        _result.setImgSynced(_tmpIsImgSynced);
        final String _tmpTmp;
        if (_cursor.isNull(_cursorIndexOfTmp)) {
          _tmpTmp = null;
        } else {
          _tmpTmp = _cursor.getString(_cursorIndexOfTmp);
        }
        _result.setTmp(_tmpTmp);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBasicInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBasicInfo);
        }
        final BasicInfo _tmpBasicInfo;
        _tmpBasicInfo = BasicInfoConverter.stringToObject(_tmp_2);
        _result.setBasicInfo(_tmpBasicInfo);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfApplicantInfo)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfApplicantInfo);
        }
        final ApplicantInfo _tmpApplicantInfo;
        _tmpApplicantInfo = ApplicantInfoConverter.stringToObject(_tmp_3);
        _result.setApplicantInfo(_tmpApplicantInfo);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropInfo);
        }
        final CropInfo _tmpCropInfo;
        _tmpCropInfo = CropInfoConverter.stringToObject(_tmp_4);
        _result.setCropInfo(_tmpCropInfo);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCattleInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCattleInfo);
        }
        final CattleInfo _tmpCattleInfo;
        _tmpCattleInfo = CattleInfoConverter.stringToObject(_tmp_5);
        _result.setCattleInfo(_tmpCattleInfo);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPropertyInfo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPropertyInfo);
        }
        final PropertyInfo _tmpPropertyInfo;
        _tmpPropertyInfo = PropertyInfoConverter.stringToObject(_tmp_6);
        _result.setPropertyInfo(_tmpPropertyInfo);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHumanInfo)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfHumanInfo);
        }
        final HumanInfo _tmpHumanInfo;
        _tmpHumanInfo = HumanInfoConverter.stringToObject(_tmp_7);
        _result.setHumanInfo(_tmpHumanInfo);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHumanDeathInfo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfHumanDeathInfo);
        }
        final HumanDeathInfo _tmpHumanDeathInfo;
        _tmpHumanDeathInfo = HumanDeathInfoConverter.stringToObject(_tmp_8);
        _result.setHumanDeathInfo(_tmpHumanDeathInfo);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDocImageList)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDocImageList);
        }
        final List<ImageList> _tmpDocImageList;
        _tmpDocImageList = ImageTypesConverter.stringToList(_tmp_9);
        _result.setDocImageList(_tmpDocImageList);
        final boolean _tmpIsRequiredFieldsFilled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsRequiredFieldsFilled);
        _tmpIsRequiredFieldsFilled = _tmp_10 != 0;
        _result.setRequiredFieldsFilled(_tmpIsRequiredFieldsFilled);
      } else {
        // Reached when no row has this app_sync_id. The cursor is still closed and the query
        // released by the finally block.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Form> findByEmailId(final String email_id) {
    final String _sql = "SELECT * FROM Form where email_id =? order by created_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "req_id");
      final int _cursorIndexOfAppSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_sync_id");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
      final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final int _cursorIndexOfIsImgSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_img_synced");
      final int _cursorIndexOfTmp = CursorUtil.getColumnIndexOrThrow(_cursor, "_tmp");
      final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
      final int _cursorIndexOfApplicantInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "applicantInfo");
      final int _cursorIndexOfCropInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cropInfo");
      final int _cursorIndexOfCattleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "cattleInfo");
      final int _cursorIndexOfPropertyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyInfo");
      final int _cursorIndexOfHumanInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humanInfo");
      final int _cursorIndexOfHumanDeathInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humanDeathInfo");
      final int _cursorIndexOfDocImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "DocImageList");
      final int _cursorIndexOfIsRequiredFieldsFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequiredFieldsFilled");
      // Presized from the matching rows only. An email_id that matches nothing gives an empty list
      // with capacity 0.
      final List<Form> _result = new ArrayList<Form>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Form _item;
        _item = new Form();
        // Same reading sequence as getAll and findByAppSyncId. The column order in SELECT * does
        // not matter, because the indexes were looked up by name above.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        _item.setRequestId(_tmpRequestId);
        final String _tmpAppSyncId;
        if (_cursor.isNull(_cursorIndexOfAppSyncId)) {
          _tmpAppSyncId = null;
        } else {
          _tmpAppSyncId = _cursor.getString(_cursorIndexOfAppSyncId);
        }
        _item.setAppSyncId(_tmpAppSyncId);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _item.setEmailId(_tmpEmailId);
        final String _tmpFormName;
        if (_cursor.isNull(_cursorIndexOfFormName)) {
          _tmpFormName = null;
        } else {
          _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
        }
        _item.setFormName(_tmpFormName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUpdatedDate;
        if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
          _tmpUpdatedDate = null;
        } else {
          _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
        }
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpDisplayId;
        if (_cursor.isNull(_cursorIndexOfDisplayId)) {
          _tmpDisplayId = null;
        } else {
          _tmpDisplayId = _cursor.getString(_cursorIndexOfDisplayId);
        }
        _item.setDisplayId(_tmpDisplayId);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item.setSynced(_tmpIsSynced);
        final boolean _tmpIsImgSynced;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsImgSynced);
        _tmpIsImgSynced = _tmp_1 != 0;
        _item.setImgSynced(_tmpIsImgSynced);
        final String _tmpTmp;
        if (_cursor.isNull(_cursorIndexOfTmp)) {
          _tmpTmp = null;
        } else {
          _tmpTmp = _cursor.getString(_cursorIndexOfTmp);
        }
        _item.setTmp(_tmpTmp);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBasicInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBasicInfo);
        }
        final BasicInfo _tmpBasicInfo;
        _tmpBasicInfo = BasicInfoConverter.stringToObject(_tmp_2);
        _item.setBasicInfo(_tmpBasicInfo);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfApplicantInfo)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfApplicantInfo);
        }
        final ApplicantInfo _tmpApplicantInfo;
        _tmpApplicantInfo = ApplicantInfoConverter.stringToObject(_tmp_3);
        _item.setApplicantInfo(_tmpApplicantInfo);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropInfo);
        }
        final CropInfo _tmpCropInfo;
        _tmpCropInfo = CropInfoConverter.stringToObject(_tmp_4);
        _item.setCropInfo(_tmpCropInfo);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCattleInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCattleInfo);
        }
        final CattleInfo _tmpCattleInfo;
        _tmpCattleInfo = CattleInfoConverter.stringToObject(_tmp_5);
        _item.setCattleInfo(_tmpCattleInfo);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPropertyInfo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPropertyInfo);
        }
        final PropertyInfo _tmpPropertyInfo;
        _tmpPropertyInfo = PropertyInfoConverter.stringToObject(_tmp_6);
        _item.setPropertyInfo(_tmpPropertyInfo);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHumanInfo)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfHumanInfo);
        }
        final HumanInfo _tmpHumanInfo;
        _tmpHumanInfo = HumanInfoConverter.stringToObject(_tmp_7);
        _item.setHumanInfo(_tmpHumanInfo);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHumanDeathInfo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfHumanDeathInfo);
        }
        final HumanDeathInfo _tmpHumanDeathInfo;
        _tmpHumanDeathInfo = HumanDeathInfoConverter.stringToObject(_tmp_8);
        _item.setHumanDeathInfo(_tmpHumanDeathInfo);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDocImageList)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDocImageList);
        }
        final List<ImageList> _tmpDocImageList;
        _tmpDocImageList = ImageTypesConverter.stringToList(_tmp_9);
        _item.setDocImageList(_tmpDocImageList);
        final boolean _tmpIsRequiredFieldsFilled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsRequiredFieldsFilled);
        _tmpIsRequiredFieldsFilled = _tmp_10 != 0;
        _item.setRequiredFieldsFilled(_tmpIsRequiredFieldsFilled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countForms() {
    final String _sql = "SELECT COUNT(*) from Form";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column COUNT(*) returns.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Placed in finally like the other reads, so the cursor is closed and the pooled query
      // returned even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
