/*
 * Describes one tag by stagid and stagname inside a ReportResponse group, plus a selected flag
 * that starts false. The flag lives only in this object.
 */
package com.normeren.qswrite.mvvm.model;

public class ReportTagBean {

    private String stagid;
    private String stagname;
    private boolean selected;

    public String getStagid() {
        return stagid;
    }

    public void setStagid(String stagid) {
        this.stagid = stagid;
    }

    public String getStagname() {
        return stagname;
    }

    public void setStagname(String stagname) {
        this.stagname = stagname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
