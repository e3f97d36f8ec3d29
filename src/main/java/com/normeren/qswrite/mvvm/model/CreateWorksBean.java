/*
 * Describes one work by wkid, wkname and utime, plus a selected flag that starts false.
 */
package com.normeren.qswrite.mvvm.model;

public class CreateWorksBean {

    private String wkid;
    private String wkname;
    /**
     * utime is a boxed Long, so it can be null. Unboxing it into a long without a null check
     * throws NullPointerException.
     */
    private Long utime;
    private boolean selected;

    public String getWkid() {
        return wkid;
    }

    public void setWkid(String wkid) {
        this.wkid = wkid;
    }

    public String getWkname() {
        return wkname;
    }

    public void setWkname(String wkname) {
        this.wkname = wkname;
    }

    public Long getUtime() {
        return utime;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
