package com.brarotro.exgratia.datastore.category;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for the category table; CategoryDao_Impl implements it.
 */
@Dao
public interface CategoryDao {

    @Query("SELECT * FROM category")
    List<Category> getAll();

    /**
     * Returns null when the category is not in the table.
     */
    @Query("SELECT * FROM category WHERE id = :id")
    Category findByCategoryId(int id);

    @Query("DELETE FROM category")
    void resetTable();

    /**
     * REPLACE overwrites a row with the same id.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<Category> categoryList);
}
