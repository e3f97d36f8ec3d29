/*
 * Binds a CouponFragment bottom-click listener to an OpenVipActivity and a tag, both fixed at
 * construction.
 */
package app.callback;

public final class OpenVipCallback implements app.dialog.CouponFragment.CouponBottomClickListener {
    public final com.normeren.qswrite.mvvm.view.activity.OpenVipActivity activity;
    public final String tag;
    public OpenVipCallback(com.normeren.qswrite.mvvm.view.activity.OpenVipActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
