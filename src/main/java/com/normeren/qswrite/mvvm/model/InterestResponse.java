/*
 * Describes one label by labelid and labelname, plus a selected flag that starts false. Toggling
 * the flag affects only this object and sends nothing anywhere.
 */
package com.normeren.qswrite.mvvm.model;

public class InterestResponse {

    private String labelid;
    private String labelname;
    private boolean selected;

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
