/*
 * Builds the concrete Room database behind AppDatabase. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates twelve tables plus Room's identity table on a new file, drops them on
 * Room's destructive path, and checks each table's shape when Room asks. Room calls
 * createOpenHelper and createInvalidationTracker once while building the database; after that,
 * each DAO getter makes one DAO bound to this instance on first use and caches it in a volatile
 * field. The table list appears in createAllTables, dropAllTables, onValidateSchema, the
 * invalidation tracker and clearAllTables, so adding or renaming a table means changing every one
 * of those places together with the identity hash.
 */
package com.brarotro.exgratia.datastore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brarotro.exgratia.datastore.Unit.UnitsDao;
import com.brarotro.exgratia.datastore.Unit.UnitsDao_Impl;
import com.brarotro.exgratia.datastore.bank.BankDao;
import com.brarotro.exgratia.datastore.bank.BankDao_Impl;
import com.brarotro.exgratia.datastore.category.CategoryDao;
import com.brarotro.exgratia.datastore.category.CategoryDao_Impl;
import com.brarotro.exgratia.datastore.causedBy.CausedByDao;
import com.brarotro.exgratia.datastore.causedBy.CausedByDao_Impl;
import com.brarotro.exgratia.datastore.docImageType.DocImageTypeDao;
import com.brarotro.exgratia.datastore.docImageType.DocImageTypeDao_Impl;
import com.brarotro.exgratia.datastore.forest.ForestDao;
import com.brarotro.exgratia.datastore.forest.ForestDao_Impl;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.datastore.form.FormDao_Impl;
import com.brarotro.exgratia.datastore.imageType.ImageTypeDao;
import com.brarotro.exgratia.datastore.imageType.ImageTypeDao_Impl;
import com.brarotro.exgratia.datastore.landType.LandTypeDao;
import com.brarotro.exgratia.datastore.landType.LandTypeDao_Impl;
import com.brarotro.exgratia.datastore.offense.OffenseDao;
import com.brarotro.exgratia.datastore.offense.OffenseDao_Impl;
import com.brarotro.exgratia.datastore.relationShip.RelationShipDao;
import com.brarotro.exgratia.datastore.relationShip.RelationShipDao_Impl;
import com.brarotro.exgratia.datastore.village.VillageInfoDao;
import com.brarotro.exgratia.datastore.village.VillageInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The AppDatabase that Room.databaseBuilder(...).build() loads by name, written by hand in the
 * form room-compiler would generate (the processor cannot run here). It creates and checks the
 * schema of version 3 and hands out one DAO implementation per getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stored in room_master_table when the file is created and compared on every open. It is the
   * MD5 of the CREATE TABLE statements below, so it must be recomputed whenever they change.
   */
  private static final String IDENTITY_HASH = "52d95cddfc77064172a0bec7af48d267";

  // One cached DAO per getter, null until that getter first runs. Each is volatile so that a
  // thread passing the unlocked null check in the getter still sees a fully built DAO that another
  // thread published.
  private volatile FormDao _formDao;

  private volatile VillageInfoDao _villageInfoDao;

  private volatile DocImageTypeDao _docImageTypeDao;

  private volatile BankDao _bankDao;

  private volatile CategoryDao _categoryDao;

  private volatile ImageTypeDao _imageTypeDao;

  private volatile CausedByDao _causedByDao;

  private volatile UnitsDao _unitsDao;

  private volatile LandTypeDao _landTypeDao;

  private volatile ForestDao _forestDao;

  private volatile OffenseDao _offenseDao;

  private volatile RelationShipDao _relationShipDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the version the open helper compares with the version stored in the file: an older file
    // goes through Room's upgrade path and a newer one through its downgrade path. It matches the
    // version in AppDatabase's annotation. Both hash arguments are the same value, so only one
    // identity hash is accepted on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs once, when the file has no schema yet. Every statement uses IF NOT EXISTS, so a table
      // that already exists is left untouched instead of raising an error, and its shape is not
      // checked here.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // form, doc_image_type and village_info must match the SQL in their kept _Impl files.
        // The AUTOINCREMENT tables keep their counters in sqlite_sequence, which
        // VillageInfoHandler resets for village_info.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `form` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `req_id` TEXT, `app_sync_id` TEXT, `email_id` TEXT, `form_name` TEXT, `status` INTEGER NOT NULL, `created_date` TEXT, `updated_date` TEXT, `display_id` TEXT, `is_synced` INTEGER NOT NULL, `is_img_synced` INTEGER NOT NULL, `_tmp` TEXT, `basicInfo` TEXT, `applicantInfo` TEXT, `cropInfo` TEXT, `cattleInfo` TEXT, `propertyInfo` TEXT, `humanInfo` TEXT, `humanDeathInfo` TEXT, `DocImageList` TEXT, `isRequiredFieldsFilled` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doc_image_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `damageCategory` INTEGER NOT NULL, `hindi` TEXT, `imageTypeId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `isMandatory` INTEGER NOT NULL, `sequenceNo` INTEGER NOT NULL, `status` INTEGER NOT NULL, `damageImageMappingId` INTEGER NOT NULL, `photoSyncId` TEXT, `photoPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `village_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `district_id` INTEGER NOT NULL, `district_name_eng` TEXT, `district_name_kan` TEXT, `taluk_id` INTEGER NOT NULL, `taluk_name_eng` TEXT, `taluk_name_kan` TEXT, `panchayat_id` INTEGER NOT NULL, `panchayat_name` TEXT, `panchayat_name_kan` TEXT, `village_id` INTEGER NOT NULL, `village_code` TEXT, `village_name_eng` TEXT, `village_name_kan` TEXT)");
        // bank, category, image_type, caused_by, forest, offense and relation_ship declare a plain
        // primary key without AUTOINCREMENT, so each row keeps the id set on its entity. units and
        // land_type, like the first three tables, can have SQLite assign ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bank` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT, `hindi` TEXT, `sub_categories` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_type` (`id` INTEGER NOT NULL, `common` TEXT, `detail` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `caused_by` (`id` INTEGER NOT NULL, `name` TEXT, `hindi` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `land_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `forest` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offense` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `relation_ship` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. On each later open, Room reads identity_hash from it and
        // compares it with IDENTITY_HASH before handing out the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at a single row, so writing the hash
        // again overwrites it instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Used only on Room's destructive path, when no migration covers a version change and
      // destructive fallback is enabled. It removes all twelve entity tables but leaves
      // room_master_table, which createAllTables then refills through INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `form`");
        _db.execSQL("DROP TABLE IF EXISTS `doc_image_type`");
        _db.execSQL("DROP TABLE IF EXISTS `village_info`");
        _db.execSQL("DROP TABLE IF EXISTS `bank`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `image_type`");
        _db.execSQL("DROP TABLE IF EXISTS `caused_by`");
        _db.execSQL("DROP TABLE IF EXISTS `units`");
        _db.execSQL("DROP TABLE IF EXISTS `land_type`");
        _db.execSQL("DROP TABLE IF EXISTS `forest`");
        _db.execSQL("DROP TABLE IF EXISTS `offense`");
        _db.execSQL("DROP TABLE IF EXISTS `relation_ship`");
        // mCallbacks holds the callbacks added on the builder and may be null, so each loop over
        // it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks learn of the destructive step before createAllTables rebuilds the tables.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, only to forward the creation event to builder
      // callbacks; the tables already exist by then.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created, upgraded or already current.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the invalidation tracker set up on the next line works against the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks see the database only after the tracker is ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step, this drops the triggers Room keeps to sync FTS tables. None of
      // these twelve tables is an FTS table, so only leftover triggers of that kind would be
      // removed.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrating; the migrated result is checked in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Compares each table found in the file with the columns the entities expect. Room calls
       * this for a file it did not create itself (no room_master_table) and after migrations.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every table is checked the same way. Build the expected TableInfo from a name-to-column
        // map sized to the column count (21 here), read the real one with TableInfo.read, and stop
        // at the first table that differs. A failed result makes Room refuse the file and raise an
        // error whose text is the Expected/Found pair built below.
        final HashMap<String, TableInfo.Column> _columnsForm = new HashMap<String, TableInfo.Column>(21);
        // The Column arguments are name, type, not-null, primary-key position (0 when outside the
        // key) and default. For id these are INTEGER, not null and first key column, matching `id`
        // INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables.
        _columnsForm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // req_id is TEXT without NOT NULL, so notNull is false. A column declared NOT NULL needs
        // true here, or the comparison fails.
        _columnsForm.put("req_id", new TableInfo.Column("req_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("app_sync_id", new TableInfo.Column("app_sync_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("form_name", new TableInfo.Column("form_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Worked case: `status` INTEGER NOT NULL in the CREATE statement gives ("status",
        // "INTEGER", true, 0), that is, not null and outside the key.
        _columnsForm.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("display_id", new TableInfo.Column("display_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("is_img_synced", new TableInfo.Column("is_img_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("_tmp", new TableInfo.Column("_tmp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("basicInfo", new TableInfo.Column("basicInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("applicantInfo", new TableInfo.Column("applicantInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("cropInfo", new TableInfo.Column("cropInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("cattleInfo", new TableInfo.Column("cattleInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("propertyInfo", new TableInfo.Column("propertyInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("humanInfo", new TableInfo.Column("humanInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("humanDeathInfo", new TableInfo.Column("humanDeathInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("DocImageList", new TableInfo.Column("DocImageList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Map keys and column names must be spelled exactly as in the CREATE statement, including
        // case, as with isRequiredFieldsFilled and DocImageList.
        _columnsForm.put("isRequiredFieldsFilled", new TableInfo.Column("isRequiredFieldsFilled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The CREATE statements declare no foreign keys or indices, so both expected sets are
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForm = new TableInfo("form", _columnsForm, _foreignKeysForm, _indicesForm);
        final TableInfo _existingForm = TableInfo.read(_db, "form");
        // Returns on the first mismatch, so tables later in this list stay unchecked until that
        // one matches.
        if (! _infoForm.equals(_existingForm)) {
          return new RoomOpenHelper.ValidationResult(false, "form.\n"
                  + " Expected:\n" + _infoForm + "\n"
                  + " Found:\n" + _existingForm);
        }
        // doc_image_type has 12 columns. Its id is an AUTOINCREMENT key, every other INTEGER
        // column is NOT NULL and both TEXT columns besides name are nullable, as are name and
        // hindi.
        final HashMap<String, TableInfo.Column> _columnsDocImageType = new HashMap<String, TableInfo.Column>(12);
        _columnsDocImageType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("damageCategory", new TableInfo.Column("damageCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("hindi", new TableInfo.Column("hindi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("imageTypeId", new TableInfo.Column("imageTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("isMandatory", new TableInfo.Column("isMandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("sequenceNo", new TableInfo.Column("sequenceNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("damageImageMappingId", new TableInfo.Column("damageImageMappingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("photoSyncId", new TableInfo.Column("photoSyncId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocImageType.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocImageType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocImageType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocImageType = new TableInfo("doc_image_type", _columnsDocImageType, _foreignKeysDocImageType, _indicesDocImageType);
        final TableInfo _existingDocImageType = TableInfo.read(_db, "doc_image_type");
        if (! _infoDocImageType.equals(_existingDocImageType)) {
          return new RoomOpenHelper.ValidationResult(false, "doc_image_type.\n"
                  + " Expected:\n" + _infoDocImageType + "\n"
                  + " Found:\n" + _existingDocImageType);
        }
        // village_info has 14 columns: the four *_id columns besides id are not-null INTEGERs,
        // while village_code and all the names are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsVillageInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsVillageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("district_id", new TableInfo.Column("district_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("district_name_eng", new TableInfo.Column("district_name_eng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("district_name_kan", new TableInfo.Column("district_name_kan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("taluk_id", new TableInfo.Column("taluk_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("taluk_name_eng", new TableInfo.Column("taluk_name_eng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("taluk_name_kan", new TableInfo.Column("taluk_name_kan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("panchayat_id", new TableInfo.Column("panchayat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("panchayat_name", new TableInfo.Column("panchayat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("panchayat_name_kan", new TableInfo.Column("panchayat_name_kan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("village_id", new TableInfo.Column("village_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("village_code", new TableInfo.Column("village_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("village_name_eng", new TableInfo.Column("village_name_eng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillageInfo.put("village_name_kan", new TableInfo.Column("village_name_kan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVillageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVillageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVillageInfo = new TableInfo("village_info", _columnsVillageInfo, _foreignKeysVillageInfo, _indicesVillageInfo);
        final TableInfo _existingVillageInfo = TableInfo.read(_db, "village_info");
        if (! _infoVillageInfo.equals(_existingVillageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "village_info.\n"
                  + " Expected:\n" + _infoVillageInfo + "\n"
                  + " Found:\n" + _existingVillageInfo);
        }
        // The bank key comes from a separate PRIMARY KEY(`id`) clause rather than an inline one;
        // table_info reports both the same way, as position 1.
        final HashMap<String, TableInfo.Column> _columnsBank = new HashMap<String, TableInfo.Column>(2);
        _columnsBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBank.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBank = new TableInfo("bank", _columnsBank, _foreignKeysBank, _indicesBank);
        final TableInfo _existingBank = TableInfo.read(_db, "bank");
        if (! _infoBank.equals(_existingBank)) {
          return new RoomOpenHelper.ValidationResult(false, "bank.\n"
                  + " Expected:\n" + _infoBank + "\n"
                  + " Found:\n" + _existingBank);
        }
        // category also keeps sub_categories as a single nullable TEXT column.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("hindi", new TableInfo.Column("hindi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("sub_categories", new TableInfo.Column("sub_categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category.\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsImageType = new HashMap<String, TableInfo.Column>(3);
        _columnsImageType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageType.put("common", new TableInfo.Column("common", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageType.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageType = new TableInfo("image_type", _columnsImageType, _foreignKeysImageType, _indicesImageType);
        final TableInfo _existingImageType = TableInfo.read(_db, "image_type");
        if (! _infoImageType.equals(_existingImageType)) {
          return new RoomOpenHelper.ValidationResult(false, "image_type.\n"
                  + " Expected:\n" + _infoImageType + "\n"
                  + " Found:\n" + _existingImageType);
        }
        final HashMap<String, TableInfo.Column> _columnsCausedBy = new HashMap<String, TableInfo.Column>(3);
        _columnsCausedBy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCausedBy.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCausedBy.put("hindi", new TableInfo.Column("hindi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCausedBy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCausedBy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCausedBy = new TableInfo("caused_by", _columnsCausedBy, _foreignKeysCausedBy, _indicesCausedBy);
        final TableInfo _existingCausedBy = TableInfo.read(_db, "caused_by");
        if (! _infoCausedBy.equals(_existingCausedBy)) {
          return new RoomOpenHelper.ValidationResult(false, "caused_by.\n"
                  + " Expected:\n" + _infoCausedBy + "\n"
                  + " Found:\n" + _existingCausedBy);
        }
        // units and land_type have the same two columns as bank, forest, offense and
        // relation_ship. Their AUTOINCREMENT is the only difference, and it is not compared.
        final HashMap<String, TableInfo.Column> _columnsUnits = new HashMap<String, TableInfo.Column>(2);
        _columnsUnits.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnits = new TableInfo("units", _columnsUnits, _foreignKeysUnits, _indicesUnits);
        final TableInfo _existingUnits = TableInfo.read(_db, "units");
        if (! _infoUnits.equals(_existingUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "units.\n"
                  + " Expected:\n" + _infoUnits + "\n"
                  + " Found:\n" + _existingUnits);
        }
        final HashMap<String, TableInfo.Column> _columnsLandType = new HashMap<String, TableInfo.Column>(2);
        _columnsLandType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLandType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLandType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLandType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLandType = new TableInfo("land_type", _columnsLandType, _foreignKeysLandType, _indicesLandType);
        final TableInfo _existingLandType = TableInfo.read(_db, "land_type");
        if (! _infoLandType.equals(_existingLandType)) {
          return new RoomOpenHelper.ValidationResult(false, "land_type.\n"
                  + " Expected:\n" + _infoLandType + "\n"
                  + " Found:\n" + _existingLandType);
        }
        final HashMap<String, TableInfo.Column> _columnsForest = new HashMap<String, TableInfo.Column>(2);
        _columnsForest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForest.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForest = new TableInfo("forest", _columnsForest, _foreignKeysForest, _indicesForest);
        final TableInfo _existingForest = TableInfo.read(_db, "forest");
        if (! _infoForest.equals(_existingForest)) {
          return new RoomOpenHelper.ValidationResult(false, "forest.\n"
                  + " Expected:\n" + _infoForest + "\n"
                  + " Found:\n" + _existingForest);
        }
        final HashMap<String, TableInfo.Column> _columnsOffense = new HashMap<String, TableInfo.Column>(2);
        _columnsOffense.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffense.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffense = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffense = new TableInfo("offense", _columnsOffense, _foreignKeysOffense, _indicesOffense);
        final TableInfo _existingOffense = TableInfo.read(_db, "offense");
        if (! _infoOffense.equals(_existingOffense)) {
          return new RoomOpenHelper.ValidationResult(false, "offense.\n"
                  + " Expected:\n" + _infoOffense + "\n"
                  + " Found:\n" + _existingOffense);
        }
        final HashMap<String, TableInfo.Column> _columnsRelationShip = new HashMap<String, TableInfo.Column>(2);
        _columnsRelationShip.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelationShip.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelationShip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelationShip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelationShip = new TableInfo("relation_ship", _columnsRelationShip, _foreignKeysRelationShip, _indicesRelationShip);
        final TableInfo _existingRelationShip = TableInfo.read(_db, "relation_ship");
        if (! _infoRelationShip.equals(_existingRelationShip)) {
          return new RoomOpenHelper.ValidationResult(false, "relation_ship.\n"
                  + " Expected:\n" + _infoRelationShip + "\n"
                  + " Found:\n" + _existingRelationShip);
        }
        // Every table matched, so Room accepts the file and records the identity hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Opens the file named in the configuration, which AppDatabase's builder sets to
    // App.getDatabaseName(). The RoomOpenHelper is the callback, so creation, upgrade and open
    // events all come back to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder. AppDatabase sets none, so Room's default, backed by the
    // platform SQLite helper, is used. The helper is returned unopened; the file is first opened
    // when Room asks for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches these tables so observable queries rerun when a write touches them. A
  // table left out of this list would never notify its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no database views to map onto
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "form","doc_image_type","village_info","bank","category","image_type","caused_by","units","land_type","forest","offense","relation_ship");
  }

  // Deletes every row but keeps the tables and room_master_table, so the schema and the stored
  // identity stay valid.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which
    // AppDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes commit together; if one throws, none of them take effect.
      super.beginTransaction();
      // A plain DELETE leaves the AUTOINCREMENT counters as they were, so numbering continues
      // after clearing. For example, a form table whose highest id reached 57 gives the next
      // inserted form id 58.
      _db.execSQL("DELETE FROM `form`");
      _db.execSQL("DELETE FROM `doc_image_type`");
      _db.execSQL("DELETE FROM `village_info`");
      _db.execSQL("DELETE FROM `bank`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `image_type`");
      _db.execSQL("DELETE FROM `caused_by`");
      _db.execSQL("DELETE FROM `units`");
      _db.execSQL("DELETE FROM `land_type`");
      _db.execSQL("DELETE FROM `forest`");
      _db.execSQL("DELETE FROM `offense`");
      _db.execSQL("DELETE FROM `relation_ship`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, ending the transaction (rolling it back in that case)
      // before the file is compacted.
      super.endTransaction();
      // Copies the write-ahead log into the main file first, so VACUUM works on the file with the
      // deleted rows gone and can reclaim their pages. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds one open
      // around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation. The unlocked check serves the common case, and the second check
  // inside the lock stops two threads from each building a FormDao. Every getter below follows the
  // same pattern.
  @Override
  public FormDao formDao() {
    if (_formDao != null) {
      return _formDao;
    } else {
      synchronized(this) {
        if(_formDao == null) {
          _formDao = new FormDao_Impl(this);
        }
        return _formDao;
      }
    }
  }

  // Each DAO receives this instance, so its queries run against this database's file and report
  // writes to its tracker.
  @Override
  public VillageInfoDao villageInfoDao() {
    if (_villageInfoDao != null) {
      return _villageInfoDao;
    } else {
      synchronized(this) {
        if(_villageInfoDao == null) {
          _villageInfoDao = new VillageInfoDao_Impl(this);
        }
        return _villageInfoDao;
      }
    }
  }

  @Override
  public DocImageTypeDao docImageTypeDao() {
    if (_docImageTypeDao != null) {
      return _docImageTypeDao;
    } else {
      synchronized(this) {
        if(_docImageTypeDao == null) {
          _docImageTypeDao = new DocImageTypeDao_Impl(this);
        }
        return _docImageTypeDao;
      }
    }
  }

  // Like every getter here, it locks on the database object itself, so DAO creation is serialised
  // across all twelve getters.
  @Override
  public BankDao bankDao() {
    if (_bankDao != null) {
      return _bankDao;
    } else {
      synchronized(this) {
        if(_bankDao == null) {
          _bankDao = new BankDao_Impl(this);
        }
        return _bankDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ImageTypeDao imageTypeDao() {
    if (_imageTypeDao != null) {
      return _imageTypeDao;
    } else {
      synchronized(this) {
        if(_imageTypeDao == null) {
          _imageTypeDao = new ImageTypeDao_Impl(this);
        }
        return _imageTypeDao;
      }
    }
  }

  @Override
  public CausedByDao causedByDao() {
    if (_causedByDao != null) {
      return _causedByDao;
    } else {
      synchronized(this) {
        if(_causedByDao == null) {
          _causedByDao = new CausedByDao_Impl(this);
        }
        return _causedByDao;
      }
    }
  }

  @Override
  public UnitsDao unitsDao() {
    if (_unitsDao != null) {
      return _unitsDao;
    } else {
      synchronized(this) {
        if(_unitsDao == null) {
          _unitsDao = new UnitsDao_Impl(this);
        }
        return _unitsDao;
      }
    }
  }

  @Override
  public LandTypeDao landTypeDao() {
    if (_landTypeDao != null) {
      return _landTypeDao;
    } else {
      synchronized(this) {
        if(_landTypeDao == null) {
          _landTypeDao = new LandTypeDao_Impl(this);
        }
        return _landTypeDao;
      }
    }
  }

  @Override
  public ForestDao forestDao() {
    if (_forestDao != null) {
      return _forestDao;
    } else {
      synchronized(this) {
        if(_forestDao == null) {
          _forestDao = new ForestDao_Impl(this);
        }
        return _forestDao;
      }
    }
  }

  @Override
  public OffenseDao offenseDao() {
    if (_offenseDao != null) {
      return _offenseDao;
    } else {
      synchronized(this) {
        if(_offenseDao == null) {
          _offenseDao = new OffenseDao_Impl(this);
        }
        return _offenseDao;
      }
    }
  }

  // This is the last of the twelve getters of the same shape. A new DAO needs its own volatile
  // field, a getter like this one and a matching abstract method in AppDatabase.
  @Override
  public RelationShipDao relationShipDao() {
    if (_relationShipDao != null) {
      return _relationShipDao;
    } else {
      synchronized(this) {
        if(_relationShipDao == null) {
          _relationShipDao = new RelationShipDao_Impl(this);
        }
        return _relationShipDao;
      }
    }
  }
}
