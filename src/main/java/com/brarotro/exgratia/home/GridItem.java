package com.brarotro.exgratia.home;

/**
 * One tile of the home grid: a drawable resource id for the icon and the title.
 */
class GridItem {

    private final int id;
    private final String name;

    GridItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    int getId() {
        return id;
    }

    String getName() {
        return name;
    }
}
