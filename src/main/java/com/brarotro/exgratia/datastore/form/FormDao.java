package com.brarotro.exgratia.datastore.form;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Data access for the form table; FormDao_Impl implements it.
 */
@Dao
public interface FormDao {

    /**
     * A form with id 0 gets a new id, which is not written back into the object.
     */
    @Insert
    void insertAll(Form... formEntities);

    @Delete
    void delete(Form form);

    @Update
    void update(Form form);

    @Query("SELECT * FROM Form")
    List<Form> getAll();

    /**
     * Returns null when no form has this app_sync_id.
     */
    @Query("SELECT * FROM Form where app_sync_id =:app_sync_id")
    Form findByAppSyncId(String app_sync_id);

    @Query("SELECT * FROM Form where email_id =:email_id order by created_date DESC")
    List<Form> findByEmailId(String email_id);

    @Query("SELECT COUNT(*) from Form")
    int countForms();
}
