/*
 * Gson-mapped model of one damage entry: the damage type and category, a quantity with its unit,
 * the area, location points, photos and amounts. Some fields lack SerializedName and use their
 * field names as keys. Accessors are plain, with no defaults or validation.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;

import java.util.List;

public class DamageDetails extends BaseModel {

    /**
     * Holds the numeric type_of_damage value, while the readable label arrives separately in
     * typeOfDamageName.
     */
    @SerializedName("type_of_damage")
    private int typeOfDamageId;

    public int getTypeOfDamageId() {
        return typeOfDamageId;
    }

    public void setTypeOfDamageId(int typeOfDamageId) {
        this.typeOfDamageId = typeOfDamageId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * Integer read from unit_id, which is 0 when absent because it is primitive.
     */
    @SerializedName("unit_id")
    private int unitId;

    /**
     * Without SerializedName this uses the key quantity under default Gson naming; as a double it
     * keeps fractional values such as 2.5.
     */
    private double quantity;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Also named by its field, so the JSON key is details.
     */
    private String details;

    public String getDamageArea() {
        return damageArea;
    }

    public void setDamageArea(String damageArea) {
        this.damageArea = damageArea;
    }

    @SerializedName("damage_area")
    private String damageArea;

    public List<BasicInfo.Location> getLocationCoordinates() {
        return locationCoordinates;
    }

    public void setLocationCoordinates(List<BasicInfo.Location> locationCoordinates) {
        this.locationCoordinates = locationCoordinates;
    }

    /**
     * List of points for the damage, kept apart from the single location below.
     */
    @SerializedName("location_coordinates")
    private List<BasicInfo.Location> locationCoordinates;

    public List<ImageList> getDamagePhotoList() {
        return damagePhotoList;
    }

    public void setDamagePhotoList(List<ImageList> damagePhotoList) {
        this.damagePhotoList = damagePhotoList;
    }

    @SerializedName("photo_list")
    private List<ImageList> damagePhotoList;

    @SerializedName("category_id")
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTypeOfDamageName() {
        return typeOfDamageName;
    }

    public void setTypeOfDamageName(String typeOfDamageName) {
        this.typeOfDamageName = typeOfDamageName;
    }

    @SerializedName("type_of_damage_name")
    private String typeOfDamageName;


    /**
     * A single point, unlike the locationCoordinates list above.
     */
    @SerializedName("location")
    private BasicInfo.Location location;

    public BasicInfo.Location getLocation() {
        return location;
    }

    public void setLocation(BasicInfo.Location location) {
        this.location = location;
    }

    public String getExgratiaAmount() {
        return exgratiaAmount;
    }

    public void setExgratiaAmount(String exgratiaAmount) {
        this.exgratiaAmount = exgratiaAmount;
    }

    /**
     * Held as a string, while damageAmount is a double, and nothing here converts between them.
     */
    @SerializedName("exgratia_amount")
    private String exgratiaAmount;

    /**
     * Has no SerializedName, so it maps to the key damageAmount under default Gson naming.
     */
    private double damageAmount;

    public double getDamageAmount() {
        return damageAmount;
    }

    public void setDamageAmount(double damageAmount) {
        this.damageAmount = damageAmount;
    }
}
