package com.brarotro.exgratia.datastore.forest;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the forest table; ForestDao_Impl implements it.
 */
@Dao
public interface ForestDao {

    @Query("SELECT * FROM forest")
    List<Forest> getAll();

    @Query("DELETE FROM forest")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<Forest> forestList);
}
