/*
 * Pairs companyname with companytype, a field name AppCfgBean also has, and carries a selected
 * flag that stays false until setSelected is called.
 */
package com.normeren.qswrite.mvvm.model;

public class AnswerResponse {

    private String companyname;
    private String companytype;
    private boolean selected;

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCompanytype() {
        return companytype;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
