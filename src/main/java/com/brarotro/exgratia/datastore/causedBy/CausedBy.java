package com.brarotro.exgratia.datastore.causedBy;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

/**
 * What caused the damage (an animal, for example), with its Hindi name. Row of the caused_by table.
 */
@Entity(tableName = "caused_by")
public class CausedBy implements IBaseModel {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    private int id;

    private String name;

    private String hindi;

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

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }
}
