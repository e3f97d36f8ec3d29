/*
 * Bundles three IncomeDetailBean instances named all, onelevel and twolevel, which share one
 * layout of eight string values. Any of the three may be null if it was never set, so readers
 * should check each one before reading its fields.
 */
package com.normeren.qswrite.mvvm.model;

public class IncomeDetailResponse {

    private IncomeDetailBean all;
    private IncomeDetailBean onelevel;
    private IncomeDetailBean twolevel;

    public IncomeDetailBean getAll() {
        return all;
    }

    public void setAll(IncomeDetailBean all) {
        this.all = all;
    }

    public IncomeDetailBean getOnelevel() {
        return onelevel;
    }

    public void setOnelevel(IncomeDetailBean onelevel) {
        this.onelevel = onelevel;
    }

    public IncomeDetailBean getTwolevel() {
        return twolevel;
    }

    public void setTwolevel(IncomeDetailBean twolevel) {
        this.twolevel = twolevel;
    }
}
