package com.brarotro.exgratia.datastore.imageType;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * One kind of photo a form asks for (a document or a damage photo), and the photo taken for it.
 * It is a row of doc_image_type, an item of ImageType's lists, and is stored inside the forms'
 * sections through Gson. photoSyncId and photoPath are local only; the server does not send them.
 */
@Entity(tableName = "doc_image_type")
public class ImageList implements IBaseModel, Cloneable {

    private static final long serialVersionUID = 1L;

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    @SerializedName("damage_category")
    private int damageCategory;

    private String hindi;

    @SerializedName("image_type_id")
    private int imageTypeId;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("is_mandatory")
    private int isMandatory;

    @SerializedName("sequence_no")
    private int sequenceNo;

    private int status;

    @SerializedName("damage_image_mapping_id")
    private int damageImageMappingId;

    private String photoSyncId;

    /**
     * Path of the photo file on the device.
     */
    private String photoPath;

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

    public int getDamageCategory() {
        return damageCategory;
    }

    public void setDamageCategory(int damageCategory) {
        this.damageCategory = damageCategory;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public int getImageTypeId() {
        return imageTypeId;
    }

    public void setImageTypeId(int imageTypeId) {
        this.imageTypeId = imageTypeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDamageImageMappingId() {
        return damageImageMappingId;
    }

    public void setDamageImageMappingId(int damageImageMappingId) {
        this.damageImageMappingId = damageImageMappingId;
    }

    public String getPhotoSyncId() {
        return photoSyncId;
    }

    public void setPhotoSyncId(String photoSyncId) {
        this.photoSyncId = photoSyncId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * A shallow copy, so a photo path and sync id can be set on the copy without touching the
     * template it came from.
     */
    @Override
    public ImageList clone() {
        try {
            return (ImageList) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
