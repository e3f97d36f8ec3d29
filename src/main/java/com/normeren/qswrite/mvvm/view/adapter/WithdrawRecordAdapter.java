/*
 * Binds withdrawal records to layout_withdraw_record_item rows. Each row shows ctime and the
 * amount with a leading minus sign. A coloured status badge on a tinted row appears only when
 * showStatus is true.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.WithdrawResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 提现记录适配器
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawResponse.WithdrawBean, BaseViewHolder> {
    /**
     * Set by the constructor and read on every bind. A later change affects only rows bound after
     * it.
     */
    public boolean showStatus;

    public WithdrawRecordAdapter(boolean showStatus) {
        super(R.layout.layout_withdraw_record_item);
        this.showStatus = showStatus;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, WithdrawResponse.WithdrawBean item) {
        helper.setText(R.id.tv_time, item.getCtime());
        // Status "1" shows success (提现成功) and "2" shows failure (提现失败). Any other value, including
        // null, shows 审核中. Each branch sets text, colour and background together.
        if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_withdraw_status, "提现成功");
            helper.setTextColor(R.id.tv_withdraw_status, getContext().getResources().getColor(R.color.estimated));
            helper.setBackgroundResource(R.id.tv_withdraw_status, R.drawable.shape_estimated_bg);
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_withdraw_status, "提现失败");
            helper.setTextColor(R.id.tv_withdraw_status, getContext().getResources().getColor(R.color.status_red_b));
            helper.setBackgroundResource(R.id.tv_withdraw_status, R.drawable.shape_red_red);
        } else {
            helper.setText(R.id.tv_withdraw_status, "审核中");
            helper.setTextColor(R.id.tv_withdraw_status, getContext().getResources().getColor(R.color.status_red_a));
            helper.setBackgroundResource(R.id.tv_withdraw_status, R.drawable.shape_red_more_bg);
        }

        // The badge text is still set when showStatus is false. The badge is only hidden, and
        // rl_al goes back to white.
        if (showStatus) {
            helper.setBackgroundColor(R.id.rl_al, getContext().getResources().getColor(R.color.status_red_c));
            helper.getView(R.id.tv_withdraw_status).setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundColor(R.id.rl_al, getContext().getResources().getColor(R.color.white));
            helper.getView(R.id.tv_withdraw_status).setVisibility(View.GONE);
        }
        // rmb is prefixed with "-" without a currency suffix, so "50" shows as -50.
        helper.setText(R.id.tv_money_total, "-" + item.getRmb());
    }

}
