package com.brarotro.exgratia.datastore.imageType;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the image_type table; ImageTypeDao_Impl implements it.
 */
@Dao
public interface ImageTypeDao {

    /**
     * The id is the damage category id. Returns null when the table has no such row.
     */
    @Query("SELECT * FROM image_type WHERE id = :id")
    ImageType findByImageTypeId(int id);

    @Query("DELETE FROM image_type")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<ImageType> imageTypeList);
}
