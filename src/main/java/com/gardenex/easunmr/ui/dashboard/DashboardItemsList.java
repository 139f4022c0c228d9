/*
 * A plain in-memory tile record, not bound to JSON. DashboardListAdapter reads the icon resource
 * id and the name to draw a tile, and passes aClass to an Intent to start its screen.
 * subMenuItemsList nests tiles of this same type.
 */
package com.gardenex.easunmr.ui.dashboard;

import java.util.List;

/**
 * One dashboard tile: the screen it opens, its icon, name and colour, and its sub-tiles.
 */
public class DashboardItemsList {

    /**
     * This must be an Activity class declared in the manifest, or startActivity throws when the
     * tile is tapped.
     */
    private Class<?> aClass;
    private int iconID;
    private String menuName;
    private int colorID;
    private List<DashboardItemsList> subMenuItemsList;

    public Class<?> getaClass() {
        return aClass;
    }

    public void setaClass(Class<?> aClass) {
        this.aClass = aClass;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public void setSubMenuItemsList(List<DashboardItemsList> subMenuItemsList) {
        this.subMenuItemsList = subMenuItemsList;
    }
}
