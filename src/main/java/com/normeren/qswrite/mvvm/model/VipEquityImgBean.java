/*
 * Holds one string, singleVipImg, which reads null until setSingleVipImg is called.
 */
package com.normeren.qswrite.mvvm.model;

public class VipEquityImgBean {

    private String singleVipImg;

    public String getSingleVipImg() {
        return singleVipImg;
    }

    public void setSingleVipImg(String singleVipImg) {
        this.singleVipImg = singleVipImg;
    }
}
