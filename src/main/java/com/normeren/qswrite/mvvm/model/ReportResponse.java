/*
 * Groups ReportTagBean entries under one btagid and btagname, so each instance is one group whose
 * list holds its tags. The list is null until set.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class ReportResponse {

    private String btagid;
    private String btagname;
    private List<ReportTagBean> list;

    public String getBtagid() {
        return btagid;
    }

    public void setBtagid(String btagid) {
        this.btagid = btagid;
    }

    public String getBtagname() {
        return btagname;
    }

    public void setBtagname(String btagname) {
        this.btagname = btagname;
    }

    public List<ReportTagBean> getList() {
        return list;
    }

    public void setList(List<ReportTagBean> list) {
        this.list = list;
    }
}
