package com.brarotro.exgratia.datastore.landType;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

/**
 * A kind of land a damaged crop grew on. Row of the land_type table.
 */
@Entity(tableName = "land_type")
public class LandType implements IBaseModel {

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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
