package com.brarotro.exgratia.datastore.bank;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

/**
 * A bank that applicants can be paid through. Row of the bank table, loaded from the server's bank list.
 */
@Entity(tableName = "bank")
public class Bank implements IBaseModel {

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
