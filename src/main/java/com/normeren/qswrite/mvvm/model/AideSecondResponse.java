/*
 * Holds a subcategory name with its AideResponse items, plus a selected flag that starts false and
 * changes only through setSelected.
 */
package com.normeren.qswrite.mvvm.model;

import java.util.List;

public class AideSecondResponse {

    private String catsubname;
    private List<AideResponse> list;
    private boolean selected;

    public String getCatsubname() {
        return catsubname;
    }

    public void setCatsubname(String catsubname) {
        this.catsubname = catsubname;
    }

    public List<AideResponse> getList() {
        return list;
    }

    public void setList(List<AideResponse> list) {
        this.list = list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
