package com.brarotro.exgratia.datastore.offense;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

/**
 * An offence a victim may have been involved in. Row of the offense table.
 */
@Entity(tableName = "offense")
public class Offense implements IBaseModel {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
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
