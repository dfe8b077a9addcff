package com.brarotro.exgratia.datastore.category;

import com.brarotro.exgratia.network.model.IBaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * One kind of damage within a Category, with its unit and unit price. Id 0 is used by the screens
 * as the "Select" placeholder.
 */
public class SubCategories implements IBaseModel {

    private static final long serialVersionUID = 1L;

    private int id;

    private String name;

    private String hindi;

    @SerializedName("unit_id")
    private int unitId;

    /**
     * The unit label shown next to the quantity.
     */
    private String unit;

    /**
     * 1 when the user enters the amount, 0 when the computed amount is used.
     */
    private int take_exgratia;

    /**
     * Price per unit.
     */
    private double price;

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

    public int getUnitId() {
        return unitId;
    }

    public String getUnit() {
        return unit;
    }

    public int getTake_exgratia() {
        return take_exgratia;
    }

    public double getPrice() {
        return price;
    }
}
