/*
 * Models one coupon as seven strings and a selected flag, and implements Parcelable so it can
 * cross Android component boundaries, for instance inside an Intent or Bundle. writeToParcel
 * writes the fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.normeren.qswrite.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponResponse implements Parcelable {

    private String yhqid;
    private String status;
    private String cjsubtype;
    private String desp;
    private String mint;
    private String rmb;
    private String rmbtj;
    private boolean selected;

    /**
     * The empty constructor leaves every string null and selected false, for code that fills the
     * fields through setters.
     */
    public CouponResponse() {
    }

    public String getYhqid() {
        return yhqid;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCjsubtype() {
        return cjsubtype;
    }

    public void setCjsubtype(String cjsubtype) {
        this.cjsubtype = cjsubtype;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getMint() {
        return mint;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRmbtj() {
        return rmbtj;
    }

    public void setRmbtj(String rmbtj) {
        this.rmbtj = rmbtj;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads must mirror writeToParcel exactly. Adding, removing or reordering a field on only one
     * side shifts every later value into the wrong field.
     */
    protected CouponResponse(Parcel in) {
        yhqid = in.readString();
        status = in.readString();
        cjsubtype = in.readString();
        desp = in.readString();
        mint = in.readString();
        rmb = in.readString();
        rmbtj = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        selected = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<CouponResponse> CREATOR = new Creator<CouponResponse>() {
        @Override
        public CouponResponse createFromParcel(Parcel in) {
            return new CouponResponse(in);
        }

        @Override
        public CouponResponse[] newArray(int size) {
            return new CouponResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string as a null marker, and readString returns null for it on the
        // other side.
        dest.writeString(yhqid);
        dest.writeString(status);
        dest.writeString(cjsubtype);
        dest.writeString(desp);
        dest.writeString(mint);
        dest.writeString(rmb);
        dest.writeString(rmbtj);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
