package com.brarotro.exgratia.utils;

/**
 * One spinner row: the text shown and the id behind it. By convention id 0 is the "Select"
 * placeholder at the top and -1 an "Other" entry at the end.
 */
public class SpinnerModel {

    private final String name;
    private final int id;

    public SpinnerModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
