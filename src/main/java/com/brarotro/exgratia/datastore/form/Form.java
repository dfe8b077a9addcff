/*
 * Room maps each field to a column of the form table, reading and writing through the getter and
 * setter pairs. Fields with @ColumnInfo use the name given there, and the others use the field
 * name. The class-level TypeConverters turn each section object and the document image list into
 * text and back. No method holds logic or checks its argument, so the sync flags, dates and ids
 * hold whatever other code sets.
 */
package com.brarotro.exgratia.datastore.form;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.brarotro.exgratia.datastore.converter.ApplicantInfoConverter;
import com.brarotro.exgratia.datastore.converter.BasicInfoConverter;
import com.brarotro.exgratia.datastore.converter.CattleInfoConverter;
import com.brarotro.exgratia.datastore.converter.CropInfoConverter;
import com.brarotro.exgratia.datastore.converter.HumanDeathInfoConverter;
import com.brarotro.exgratia.datastore.converter.HumanInfoConverter;
import com.brarotro.exgratia.datastore.converter.ImageTypesConverter;
import com.brarotro.exgratia.datastore.converter.PropertyInfoConverter;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;

import java.util.List;

/**
 * One compensation request filled on the device, one row of the form table. The sections of the
 * request are stored as JSON text through the converters; FormDao_Impl fixes the columns and their
 * order.
 */
@Entity(tableName = "form")
@TypeConverters({BasicInfoConverter.class, ApplicantInfoConverter.class, CropInfoConverter.class,
        CattleInfoConverter.class, PropertyInfoConverter.class, HumanInfoConverter.class,
        HumanDeathInfoConverter.class, ImageTypesConverter.class})
public class Form {

    /**
     * 0 until inserted; the database then assigns the id, which is not written back here.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * The request id given by the server once the form is sent.
     */
    @ColumnInfo(name = "req_id")
    private String requestId;

    /**
     * The local key of the form, an epoch-millisecond string set when the form is created.
     */
    @ColumnInfo(name = "app_sync_id")
    private String appSyncId;

    @ColumnInfo(name = "email_id")
    private String emailId;

    @ColumnInfo(name = "form_name")
    private String formName;

    @ColumnInfo(name = "status")
    private int status;

    /**
     * dd-MM-yyyy HH:mm:ss
     */
    @ColumnInfo(name = "created_date")
    private String createdDate;

    @ColumnInfo(name = "updated_date")
    private String updatedDate;

    @ColumnInfo(name = "display_id")
    private String displayId;

    // Room stores the boolean as an integer, 1 for true and 0 for false.
    @ColumnInfo(name = "is_synced")
    private boolean isSynced;

    // Kept apart from isSynced, so the form data and its images can be marked as sent separately.
    @ColumnInfo(name = "is_img_synced")
    private boolean isImgSynced;

    // The column is named _tmp while the field is tmp, so SQL against this table must use _tmp.
    @ColumnInfo(name = "_tmp")
    private String tmp;

    // No @ColumnInfo, so the column is named basicInfo; Room picks BasicInfoConverter by the
    // field's type.
    private BasicInfo basicInfo;

    private ApplicantInfo applicantInfo;

    // A form may leave this and the other sections null; their converters store NULL and return
    // null on read.
    private CropInfo cropInfo;

    private CattleInfo cattleInfo;

    private PropertyInfo propertyInfo;

    private HumanInfo humanInfo;

    private HumanDeathInfo humanDeathInfo;

    // The column name DocImageList starts with a capital letter, unlike the field;
    // ImageTypesConverter stores the whole list as one JSON text.
    @ColumnInfo(name = "DocImageList")
    private List<ImageList> docImageList;

    // Has no @ColumnInfo and no @Ignore, so Room keeps it in a column named
    // isRequiredFieldsFilled.
    private boolean isRequiredFieldsFilled;

    public int getId() {
        return id;
    }

    // With autoGenerate, a non-zero id is inserted as given instead of letting the database choose
    // one.
    public void setId(int id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAppSyncId() {
        return appSyncId;
    }

    public void setAppSyncId(String appSyncId) {
        this.appSyncId = appSyncId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public int getStatus() {
        return status;
    }

    // Any int is accepted; no range is checked here.
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public boolean isImgSynced() {
        return isImgSynced;
    }

    public void setImgSynced(boolean imgSynced) {
        isImgSynced = imgSynced;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public ApplicantInfo getApplicantInfo() {
        return applicantInfo;
    }

    public void setApplicantInfo(ApplicantInfo applicantInfo) {
        this.applicantInfo = applicantInfo;
    }

    public CropInfo getCropInfo() {
        return cropInfo;
    }

    public void setCropInfo(CropInfo cropInfo) {
        this.cropInfo = cropInfo;
    }

    public CattleInfo getCattleInfo() {
        return cattleInfo;
    }

    public void setCattleInfo(CattleInfo cattleInfo) {
        this.cattleInfo = cattleInfo;
    }

    public PropertyInfo getPropertyInfo() {
        return propertyInfo;
    }

    public void setPropertyInfo(PropertyInfo propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public HumanInfo getHumanInfo() {
        return humanInfo;
    }

    public void setHumanInfo(HumanInfo humanInfo) {
        this.humanInfo = humanInfo;
    }

    public HumanDeathInfo getHumanDeathInfo() {
        return humanDeathInfo;
    }

    public void setHumanDeathInfo(HumanDeathInfo humanDeathInfo) {
        this.humanDeathInfo = humanDeathInfo;
    }

    // Returns the held list itself, so changes made through it change this Form.
    public List<ImageList> getDocImageList() {
        return docImageList;
    }

    // Keeps the caller's list without copying; later changes to that list show up here.
    public void setDocImageList(List<ImageList> docImageList) {
        this.docImageList = docImageList;
    }

    // Returns the stored flag as set; nothing here looks at the fields to compute it.
    public boolean isRequiredFieldsFilled() {
        return isRequiredFieldsFilled;
    }

    public void setRequiredFieldsFilled(boolean requiredFieldsFilled) {
        isRequiredFieldsFilled = requiredFieldsFilled;
    }
}
