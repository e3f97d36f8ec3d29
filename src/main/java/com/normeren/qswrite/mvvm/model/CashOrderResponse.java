/*
 * Holds an order's crgid together with payment data in two forms: orderstr4alipay as one string,
 * and orderparams4webchat as an object of seven string fields. On the nested object,
 * @SerializedName maps packageX to the JSON key "package" whenever Gson reads or writes it.
 * toString turns that object back into JSON text.
 */
package com.normeren.qswrite.mvvm.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CashOrderResponse {

    private String crgid;
    private String orderstr4alipay;
    private Orderparams4webchatBean orderparams4webchat;

    public String getCrgid() {
        return crgid;
    }

    public void setCrgid(String crgid) {
        this.crgid = crgid;
    }

    public String getOrderstr4alipay() {
        return orderstr4alipay;
    }

    public void setOrderstr4alipay(String orderstr4alipay) {
        this.orderstr4alipay = orderstr4alipay;
    }

    public Orderparams4webchatBean getOrderparams4webchat() {
        return orderparams4webchat;
    }

    public void setOrderparams4webchat(Orderparams4webchatBean orderparams4webchat) {
        this.orderparams4webchat = orderparams4webchat;
    }

    public static class Orderparams4webchatBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and the annotation keeps its
         * JSON key as "package".
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is a String, so it is written as a JSON string, not a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /** PayManager.pay(1, bean.toString()) takes the WeChat pay parameters as this JSON text. */
        @Override
        public String toString() {
            // Gson skips null fields by default, so an object with only appid set to "a" gives
            // {"appid":"a"}; a new Gson is built on each call.
            return new Gson().toJson(this);
        }
    }
}
