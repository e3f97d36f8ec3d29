/*
 * Wraps a response with a payload of any type T: rc and rd are strings kept beside the payload in
 * model, and each is null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class BaseResponse<T> {
    private String rc;
    private String rd;
    private T model;

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
