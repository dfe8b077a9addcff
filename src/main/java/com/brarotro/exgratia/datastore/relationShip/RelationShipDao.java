package com.brarotro.exgratia.datastore.relationShip;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the relation_ship table; RelationShipDao_Impl implements it.
 */
@Dao
public interface RelationShipDao {

    @Query("SELECT * FROM relation_ship")
    List<RelationShip> getAll();

    @Query("DELETE FROM relation_ship")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<RelationShip> relationShipList);
}
