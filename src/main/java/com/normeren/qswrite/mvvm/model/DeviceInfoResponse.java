/*
 * Holds a single did string, which is null until set.
 */
package com.normeren.qswrite.mvvm.model;

public class DeviceInfoResponse {

    private String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
