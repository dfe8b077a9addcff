/*
 * Room data access for village_info: it reads the whole table, counts or clears it, looks rows up
 * by panchayat_id or village_id, and inserts rows that replace any row with the same primary key
 * id.
 */
package com.brarotro.exgratia.datastore.village;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface VillageInfoDao {
    @Query("SELECT * FROM village_info")
    List<VillageInfo> getAll();

    @Query("DELETE FROM village_info")
    void resetTable();

    @Query("SELECT count(*) FROM village_info")
    int countVillageInfo();

    @Query("SELECT * FROM village_info WHERE panchayat_id = :panchayatId")
    List<VillageInfo> findByPanchayatId(int panchayatId);

    /**
     * Returns one entity; with no match Room returns null, and with several rows sharing the id it
     * returns the first one read.
     */
    @Query("SELECT * FROM village_info WHERE village_id = :villageId")
    VillageInfo findByVillageId(int villageId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VillageInfo> villagesList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VillageInfo villages);

    @Update
    void update(VillageInfo villages);

    /**
     * Groups the panchayat's villages by district_name_eng, giving one row per distinct district
     * name. SQLite fills the other columns from some row of each group.
     */
    @Query("SELECT * FROM village_info WHERE panchayat_id = :panchayatId GROUP BY district_name_eng")
    List<VillageInfo> getDistrictListByPanchayat(int panchayatId);


    @Delete
    void delete(VillageInfo villages);
}
