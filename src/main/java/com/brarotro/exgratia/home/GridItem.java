package com.brarotro.exgratia.home;

/**
 * One tile of the home grid: a drawable resource id for the icon and the title.
 */
class GridItem {

    private final int iconId;
    private final String name;

    GridItem(int iconId, String name) {
        this.iconId = iconId;
        this.name = name;
    }

    int getIconId() {
        return iconId;
    }

    String getName() {
        return name;
    }
}
