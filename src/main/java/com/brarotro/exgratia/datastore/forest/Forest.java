/*
 * Holds one forest row as an id and a name, with plain getters and setters that Room uses to read
 * and write it.
 */
package com.brarotro.exgratia.datastore.forest;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

/**
 * A forest of the user's range. Row of the forest table.
 */
@Entity(tableName = "forest")
public class Forest implements IBaseModel {

    private static final long serialVersionUID = 1L;

    /**
     * Taken as given, not generated, so rows keep the ids they arrive with.
     */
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
