package com.brarotro.exgratia.request.damage_to;

/**
 * One row of the damage list or of the compensation list: a damage name with a count (the number
 * of entries, or an amount) and whether its details are filled.
 */
public class DamageToModel {

    private String name;
    private double count;
    private boolean filled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
