package com.brarotro.exgratia.datastore.Unit;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the units table; UnitsDao_Impl implements it.
 */
@Dao
public interface UnitsDao {

    @Query("DELETE FROM units")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<Units> unitsList);
}
