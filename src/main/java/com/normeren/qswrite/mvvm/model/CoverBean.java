/*
 * Holds one cover string, curl, and a selected flag that is false until set. CoverResponse carries
 * pages of these.
 */
package com.normeren.qswrite.mvvm.model;

public class CoverBean {

    private String curl;
    private boolean selected;

    public String getCurl() {
        return curl;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
