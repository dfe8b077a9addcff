package com.brarotro.exgratia.datastore.imageType;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.brarotro.exgratia.datastore.converter.ImageTypesConverter;
import com.brarotro.exgratia.network.model.IBaseModel;

import java.util.List;

/**
 * The photos asked for by one damage category: the id is the category id (1 crop, 2 human injury,
 * 3 cattle, 4 property, 5 human death). common lists the photos for the whole section, detail the
 * photos for each damage entry. Row of the image_type table.
 */
@Entity(tableName = "image_type")
@TypeConverters(ImageTypesConverter.class)
public class ImageType implements IBaseModel {

    private static final long serialVersionUID = 1L;

    @PrimaryKey
    private int id;

    private List<ImageList> common;

    private List<ImageList> detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * May be null when the server sent no list.
     */
    public List<ImageList> getCommon() {
        return common;
    }

    public void setCommon(List<ImageList> common) {
        this.common = common;
    }

    public List<ImageList> getDetail() {
        return detail;
    }

    public void setDetail(List<ImageList> detail) {
        this.detail = detail;
    }
}
