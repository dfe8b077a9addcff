package com.brarotro.exgratia.datastore;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.datastore.Unit.Units;
import com.brarotro.exgratia.datastore.Unit.UnitsDao;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.bank.BankDao;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.CategoryDao;
import com.brarotro.exgratia.datastore.causedBy.CausedBy;
import com.brarotro.exgratia.datastore.causedBy.CausedByDao;
import com.brarotro.exgratia.datastore.docImageType.DocImageTypeDao;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.forest.ForestDao;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.datastore.imageType.ImageTypeDao;
import com.brarotro.exgratia.datastore.landType.LandType;
import com.brarotro.exgratia.datastore.landType.LandTypeDao;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.datastore.offense.OffenseDao;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.datastore.relationShip.RelationShipDao;
import com.brarotro.exgratia.datastore.village.VillageInfo;
import com.brarotro.exgratia.datastore.village.VillageInfoDao;

/**
 * The app's Room database: the filled forms, the photo kinds, the villages and the master lists
 * loaded from the server. Room builds the hand-written AppDatabase_Impl found next to this class.
 * DataBaseHelper opens the same file with raw SQL at the same version, so name and version must
 * stay in step with it.
 */
@Database(entities = {Form.class, ImageList.class, VillageInfo.class, Bank.class, Category.class,
        ImageType.class, CausedBy.class, Units.class, LandType.class, Forest.class, Offense.class,
        RelationShip.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE = null;

    public abstract FormDao formDao();

    public abstract VillageInfoDao villageInfoDao();

    public abstract DocImageTypeDao docImageTypeDao();

    public abstract BankDao bankDao();

    public abstract CategoryDao categoryDao();

    public abstract ImageTypeDao imageTypeDao();

    public abstract CausedByDao causedByDao();

    public abstract UnitsDao unitsDao();

    public abstract LandTypeDao landTypeDao();

    public abstract ForestDao forestDao();

    public abstract OffenseDao offenseDao();

    public abstract RelationShipDao relationShipDao();

    /**
     * The single instance, built on first use with the application context. Queries are allowed
     * on the main thread because every caller runs them synchronously there.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                    App.getDatabaseName())
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
