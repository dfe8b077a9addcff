package com.brarotro.exgratia.datastore.Unit;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

/**
 * A unit of measure for damage quantities. Row of the units table; nothing reads it back yet.
 */
@Entity(tableName = "units")
public class Units implements IBaseModel {

    private static final long serialVersionUID = 1L;

    /**
     * 0 lets the database assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
