/*
 * Describes one entry of CreateTypesResponse by domainid, cname, icon and desp, all plain strings
 * with no validation. The icon string is stored as given, and nothing here loads or checks it.
 * Every field is null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class CreateTypeResponse {

    private String domainid;
    private String cname;
    private String icon;
    private String desp;

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }
}
