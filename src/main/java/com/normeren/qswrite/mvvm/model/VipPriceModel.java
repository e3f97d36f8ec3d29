/*
 * Describes one price option as eight strings (viptype, vipname, vipdesp, time, per, rmb, rmbshow
 * and rmbshowname) plus a selected flag. Keeping just one option selected within a list is not
 * enforced here.
 */
package com.normeren.qswrite.mvvm.model;

public class VipPriceModel {

    private String viptype;
    private String vipname;
    private String vipdesp;
    private String time;
    private String per;
    /**
     * The amounts are kept as text, so any comparison or sum needs parsing first, and a null or
     * non-numeric value fails at that parse rather than here.
     */
    private String rmb;
    private String rmbshow;
    private String rmbshowname;
    /**
     * Primitive boolean, so each new option starts unselected. Its getter is isSelected, not
     * getSelected.
     */
    private boolean selected;

    public String getViptype() {
        return viptype;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }

    public String getVipdesp() {
        return vipdesp;
    }

    public void setVipdesp(String vipdesp) {
        this.vipdesp = vipdesp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRmbshow() {
        return rmbshow;
    }

    public void setRmbshow(String rmbshow) {
        this.rmbshow = rmbshow;
    }

    public String getRmbshowname() {
        return rmbshowname;
    }

    public void setRmbshowname(String rmbshowname) {
        this.rmbshowname = rmbshowname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
