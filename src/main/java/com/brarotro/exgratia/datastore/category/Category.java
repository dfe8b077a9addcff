package com.brarotro.exgratia.datastore.category;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.brarotro.exgratia.datastore.converter.SubCategoriesConverter;
import com.brarotro.exgratia.network.model.IBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A damage category (1 crop, 2 human injury, 3 cattle, 4 property, 5 human death) with its
 * sub-categories, the kinds of damage that can be claimed. Row of the category table; the
 * sub-categories are stored as JSON text.
 */
@Entity(tableName = "category")
@TypeConverters(SubCategoriesConverter.class)
public class Category implements IBaseModel {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    private int id;

    private String name;

    private String hindi;

    @SerializedName("sub_categories")
    @ColumnInfo(name = "sub_categories")
    private List<SubCategories> subCategories;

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

    public List<SubCategories> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<SubCategories> subCategories) {
        this.subCategories = subCategories;
    }
}
