package com.gardenex.easunmr.ui.base;

import java.util.List;

/**
 * One drawer entry: the screen it opens, its icon and name, and its sub-entries (null for a leaf).
 */
public class MenuItemsList {

    private Class<?> aClass;
    private int iconID;
    private String menuName;
    private List<MenuItemsList> subMenuItemsList;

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

    public List<MenuItemsList> getSubMenuItemsList() {
        return subMenuItemsList;
    }

    public void setSubMenuItemsList(List<MenuItemsList> subMenuItemsList) {
        this.subMenuItemsList = subMenuItemsList;
    }
}
