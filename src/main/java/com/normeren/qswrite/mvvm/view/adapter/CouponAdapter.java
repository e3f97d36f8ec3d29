/*
 * Binds coupon rows: the face value, a usage condition, a live day/hour/minute/second countdown
 * and a selected flag. Each row's countdown is a DurationCountdownTimer kept in timerMap under
 * that row's hour TextView. Rebinding a recycled row cancels its old timer first. Remaining time
 * is the coupon's mint seconds minus the milliseconds elapsed since startTime. Coupons already
 * expired post a CouponStatusEvent instead, and cancelAllTimers stops every recorded timer.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.event.CouponStatusEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.callback.ApiResponseParser;

import app.util.DurationCountdownTimer;

public class CouponAdapter extends BaseQuickAdapter<CouponResponse, BaseViewHolder> {

    /**
     * Keyed by the hour view, so each recycled row view has at most one live timer started by this
     * adapter.
     */
    public HashMap timerMap = new HashMap<TextView, CountDownTimer>();

    public static final int ZERO_VALUE = 0;

    /**
     * Reference time in epoch milliseconds. If left at 0, the whole epoch is subtracted and every
     * coupon counts as expired.
     */
    public long startTime;

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    public final void convert(BaseViewHolder holder, CouponResponse coupon) {
        holder.setText(R.id.item_coupon_subtitle_text_view, coupon.getDesp());
        // The face value is truncated, not rounded: "19.9" shows 19. A non-numeric or null rmb
        // makes parseDouble throw.
        double total = Double.parseDouble(coupon.getRmb());
        int totalValue = (int) total;
        String formattedTotalString = String.valueOf(totalValue);
        holder.setText(R.id.item_coupon_value_text_view, formattedTotalString);
        // A positive rmbtj shows its truncated threshold inside the condition literal, e.g.
        // "100.0" gives 100. Zero or a negative value shows the no-threshold literal.
        double reduceValue = Double.parseDouble(coupon.getRmbtj());
        if (reduceValue > ZERO_VALUE) {
            holder.setText(R.id.item_coupon_condition_text_view, new StringBuilder()
                    .append("(满")
                    .append((int) reduceValue)
                    .append("可用)")
                    .toString());
        } else {
            holder.setText(R.id.item_coupon_condition_text_view, "(全场可用)");
        }
        TextView hourView = holder.getView(R.id.item_coupon_hour_text_view);
        TextView minuteView = holder.getView(R.id.item_coupon_minute_text_view);
        TextView secondView = holder.getView(R.id.item_coupon_second_text_view);
        TextView dayView = holder.getView(R.id.item_cat_sub_name_text_view);
        // The previous timer for this recycled view is cancelled before a new one starts, so two
        // timers never write into the same text views.
        Object oldTimer = timerMap.get(hourView);
        if (oldTimer != null) {
            ((CountDownTimer) oldTimer).cancel();
        }
        String duration = coupon.getMint();
        // mint is in seconds. For example, "600" with startTime 5,000 ms ago gives 600,000 - 5,000
        // = 595,000 ms left.
        long durationTime = Long.parseLong(duration) * 1000L - (System.currentTimeMillis() - startTime);
        // An expired coupon gets no timer and posts a "timeout" CouponStatusEvent on the default
        // EventBus. This happens again on every bind of that row.
        if (durationTime > 0) {
            DurationCountdownTimer timer = new DurationCountdownTimer(dayView, hourView, minuteView, secondView, durationTime);
            timer.setOnTimerFinishListener(new ApiResponseParser(1));
            timer.start();
            timerMap.put(hourView, timer);
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CouponStatusEvent("timeout"));
        }
        if (coupon.isSelected()) {
            holder.getView(R.id.item_select_image_view).setSelected(true);
        } else {
            holder.getView(R.id.item_select_image_view).setSelected (false);
        }
    }

    //单独提供一个方法对外调用，取消所有计时器
    public final void cancelAllTimers() {
        // Cancelled entries are not removed from the map, so a later bind for the same view looks
        // them up and cancels them once more.
        if (timerMap == null) {
            return;
        }
        Iterator iterator = timerMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<TextView, CountDownTimer> entry = (Map.Entry<TextView, CountDownTimer>) iterator.next();
            CountDownTimer timer = entry.getValue();
            timer.cancel();
        }
    }
}
