/*
 * Binds membership price plans to layout_vip_center_item rows. Each row shows the description, the
 * plan name, the price with an optional coupon deduction, the original price and the selection
 * state. The public coupon field is shared by all rows and read only during binding. After it
 * changes, the list has to be rebound before the prices update.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.VipPriceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class VipCenterAdapter extends BaseQuickAdapter<VipPriceModel, BaseViewHolder> {

    /**
     * Null means no coupon. When a coupon is set and selected, it applies to each plan whose price
     * reaches both its threshold rmbtj and its deduction rmb.
     */
    public CouponResponse coupon;

    public VipCenterAdapter() {
        super(R.layout.layout_vip_center_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, VipPriceModel item) {
        String viptype = item.getViptype();
        // time is parsed as an int for every row, so it must be a numeric string. It is used only
        // to detect the value 7 below.
        int time = Integer.parseInt(item.getTime());
        String vipDesp = item.getVipdesp();
        if (!TextUtils.isEmpty(vipDesp)) {
            helper.getView(R.id.tv_desp).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_desp, vipDesp);
        } else {
            helper.getView(R.id.tv_desp).setVisibility(View.GONE);
            helper.setText(R.id.tv_desp, "");
        }
        helper.setText(R.id.tv_type, item.getVipname());
        String price = item.getRmb();
        String month = item.getPer();
        TextView tvPriceExtra = helper.getView(R.id.tv_price_dec);
        // The price must be at least both rmbtj and rmb, so the discounted price is never
        // negative. For example, price 30 with rmbtj 20 and rmb 5 gives 25 and the text 红包抵扣5元.
        if (coupon != null && coupon.isSelected() && Double.parseDouble(price) >= Double.parseDouble(coupon.getRmbtj()) && Double.parseDouble(price) >= Double.parseDouble(coupon.getRmb())) {
            double minusPrice = Double.parseDouble(coupon.getRmb());
            double currentPrice = Double.parseDouble(price) - Double.parseDouble(coupon.getRmb());
            // viptype "1" with time 7 keeps one decimal through DecimalFormat("0.0"), so 9.9 minus
            // 3 shows 6.9. Every other plan truncates with an int cast, so 29.9 minus 5 shows 24.
            if ("1".equals(viptype) && time == 7) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String p = String.valueOf(currentPrice);
                String format = "0.0";
                // Commas are removed before BigDecimal parses the text. On any exception the shown
                // price stays "0.0".
                try {
                    BigDecimal bigDecimal = new BigDecimal(p.replace(",", ""));
                    format = decimalFormat.format(bigDecimal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_price, format);
            } else {
                helper.setText(R.id.tv_price, String.valueOf((int) currentPrice));
            }
            // The deduction is also cast to int, so a coupon rmb of 2.5 is shown as 2元.
            tvPriceExtra.setText("红包抵扣" + (int) minusPrice + "元");
        } else {
            // Without a coupon that applies, the raw rmb string and the per text are shown
            // unchanged.
            helper.setText(R.id.tv_price, price);
            tvPriceExtra.setText(month);
        }
        String originPrice = item.getRmbshowname();
        String originNum = item.getRmbshow();
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        // A non-empty rmbshowname is shown with paint flags set to 0. Otherwise 原价, rmbshow and 元
        // are shown together with strike-through.
        if (!TextUtils.isEmpty(originPrice)) {
            tvOriginPrice.getPaint().setFlags(0);
            tvOriginPrice.setText(originPrice);
        } else {
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setText("原价" + originNum + "元");
        }
        // Selection sets the selected state of the row container, the original-price text and
        // tv_price_dec. Both branches reset all three for reused rows.
        if (item.isSelected()) {
            helper.getView(R.id.rl_vip_item).setSelected(true);
            helper.getView(R.id.tv_origin_price).setSelected(true);
            tvPriceExtra.setSelected(true);
        } else {
            helper.getView(R.id.rl_vip_item).setSelected(false);
            helper.getView(R.id.tv_origin_price).setSelected(false);
            tvPriceExtra.setSelected(false);
        }
    }

}
