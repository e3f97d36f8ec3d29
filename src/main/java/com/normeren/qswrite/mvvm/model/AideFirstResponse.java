/*
 * Groups a category name with its AideSecondResponse subgroups, the top level of a three-level
 * tree that ends in AideResponse items.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class AideFirstResponse {

    private String catname;
    private List<AideSecondResponse> list;

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public List<AideSecondResponse> getList() {
        return list;
    }

    public void setList(List<AideSecondResponse> list) {
        this.list = list;
    }
}
