/*
 * Binds each income record to a row of layout_enter_account_item. Two name cells are filled from
 * extdata, a short level label from desp, and the amount, its colour, the original-estimate line
 * and the receipt date from status. Rows are reused by the RecyclerView behind BaseQuickAdapter,
 * so each branch below writes every view it touches and no value from a previously bound record
 * can remain.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.IncomeResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DateUtils;

/**
 * 入账记录适配器
 */
public class EnterAccountAdapter extends BaseQuickAdapter<IncomeResponse.IncomeBean, BaseViewHolder> {

    public EnterAccountAdapter() {
        super(R.layout.layout_enter_account_item);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, IncomeResponse.IncomeBean item) {
        // extdata must hold exactly two parts joined by a hyphen: "A-B" puts A in tv_r_l2 and B in
        // tv_u_l2. "A-B-C" splits into three parts and "A-" into one, so both show 无 in both
        // cells, as do an empty value and one with no hyphen.
        if (!TextUtils.isEmpty(item.getExtdata()) && item.getExtdata().contains("-")) {
            String[] split = item.getExtdata().split("-");
            if (split.length == 2) {
                helper.setText(R.id.tv_r_l2, split[0]);
                helper.setText(R.id.tv_u_l2, split[1]);
            } else {
                helper.setText(R.id.tv_r_l2, "无");
                helper.setText(R.id.tv_u_l2, "无");
            }
        } else {
            helper.setText(R.id.tv_r_l2, "无");
            helper.setText(R.id.tv_u_l2, "无");
        }

        // The two known commission descriptions are shortened to 下级 and 下下级. Any other desp is
        // shown unchanged.
        if ("来自下级的提成".equals(item.getDesp())) {
            helper.setText(R.id.tv_status, "下级");
        } else if ("来自下下级的提成".equals(item.getDesp())) {
            helper.setText(R.id.tv_status, "下下级");
        } else {
            helper.setText(R.id.tv_status, item.getDesp());
        }
        // Status "2" shows +0元 in status_red, shows the lost amount as 原预计收入 in tv_money and shows
        // 无 as the time. Any other status shows the full amount in red, hides the estimate views
        // and formats receipttime with ONLY_DAY.
        if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_money_total, "+0元");
            helper.setTextColor(R.id.tv_money_total, getContext().getResources().getColor(R.color.status_red));
            helper.setText(R.id.tv_money, "原预计收入" + item.getChangnumrmb() + "元");
            helper.getView(R.id.tv_money).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_money_flag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, "无");
        } else {
            helper.setText(R.id.tv_money_total, "+" + item.getChangnumrmb() + "元");
            helper.setTextColor(R.id.tv_money_total, getContext().getResources().getColor(R.color.red));
            helper.setText(R.id.tv_money, "原预计收入0元");
            helper.getView(R.id.tv_money).setVisibility(View.GONE);
            helper.getView(R.id.tv_money_flag).setVisibility(View.GONE);
            helper.setText(R.id.tv_time, DateUtils.format(item.getReceipttime(), DateUtils.Pattern.ONLY_DAY));
        }


    }

}
