package com.brarotro.exgratia.datastore.offense;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the offense table; OffenseDao_Impl implements it.
 */
@Dao
public interface OffenseDao {

    @Query("SELECT * FROM offense")
    List<Offense> getAll();

    @Query("DELETE FROM offense")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<Offense> offenseList);
}
