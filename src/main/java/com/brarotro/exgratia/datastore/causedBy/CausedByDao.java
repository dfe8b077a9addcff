package com.brarotro.exgratia.datastore.causedBy;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the caused_by table; CausedByDao_Impl implements it.
 */
@Dao
public interface CausedByDao {

    @Query("SELECT * FROM caused_by")
    List<CausedBy> getAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM caused_by WHERE id = :id")
    CausedBy findById(int id);

    @Query("DELETE FROM caused_by")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<CausedBy> causedByList);
}
