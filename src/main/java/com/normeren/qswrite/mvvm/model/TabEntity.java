/*
 * Describes one tab for the flyco tab layout through its CustomTabEntity interface, as a title
 * plus an unselected and a selected icon, each an int.
 */
package com.normeren.qswrite.mvvm.model;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private String tabTitle;
    private int tabUnselectedIcon;
    private int tabSelectedIcon;

    /**
     * Sets all three values at once. The setters allow later changes, but nothing in this class
     * makes the tab layout redraw after one.
     */
    public TabEntity(String tabTitle, int tabUnselectedIcon, int tabSelectedIcon) {
        this.tabTitle = tabTitle;
        this.tabUnselectedIcon = tabUnselectedIcon;
        this.tabSelectedIcon = tabSelectedIcon;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }

    public void setTabUnselectedIcon(int tabUnselectedIcon) {
        this.tabUnselectedIcon = tabUnselectedIcon;
    }

    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    public void setTabSelectedIcon(int tabSelectedIcon) {
        this.tabSelectedIcon = tabSelectedIcon;
    }
}
