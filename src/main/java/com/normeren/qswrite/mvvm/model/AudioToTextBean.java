/*
 * Pairs an int status, 0 until set, with a flash_result holding a FlashResultBean, null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class AudioToTextBean {

    private int status;
    private FlashResultBean flash_result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FlashResultBean getFlash_result() {
        return flash_result;
    }

    public void setFlash_result(FlashResultBean flash_result) {
        this.flash_result = flash_result;
    }
}
