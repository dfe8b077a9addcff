package com.brarotro.exgratia.datastore.landType;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the land_type table; LandTypeDao_Impl implements it.
 */
@Dao
public interface LandTypeDao {

    @Query("SELECT * FROM land_type")
    List<LandType> getAll();

    @Query("DELETE FROM land_type")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<LandType> landTypeList);
}
