/*
 * Declares the Room access methods for the doc_image_type table, whose rows map to ImageList
 * objects: writes replace rows that clash on a key, and reads list, filter or count rows.
 */
package com.brarotro.exgratia.datastore.docImageType;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.List;

@Dao
public interface DocImageTypeDao {

    @Insert(onConflict = REPLACE)
    void insertAll(List<ImageList> imageTypes);

    @Insert(onConflict = REPLACE)
    void insert(ImageList imageType);

    @Delete
    void delete(ImageList imageType);

    @Update
    void update(ImageList imageType);

    @Query("DELETE FROM doc_image_type")
    void resetTable();

    @Query("SELECT * FROM doc_image_type")
    List<ImageList> getAll();

    /**
     * The parameter is matched against the table's id column, not against imageTypeId.
     */
    @Query("SELECT * FROM doc_image_type where id =:image_type_id")
    ImageList findByImageTypeId(int image_type_id);

    @Query("SELECT * FROM doc_image_type where status =:status")
    List<ImageList> findByStatusId(int status);

    @Query("SELECT COUNT(*) from doc_image_type")
    int countImageType();
}
