/*
 * Shows each bill entry as a type label, its ctime string and the rmb amount prefixed with the
 * yuan sign.
 */
package com.normeren.qswrite.mvvm.view.adapter;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.BillCashResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ConsumeRecordAdapter extends BaseQuickAdapter<BillCashResponse.BillCashBean, BaseViewHolder> {

    public ConsumeRecordAdapter() {
        super(R.layout.item_consume_record);
    }

    @Override
    public final void convert(BaseViewHolder holder, BillCashResponse.BillCashBean bean) {
        String rctType = bean.getRctype();
        String typeName = "";
        // Only "1" gets the first label; any other rctype, null included, gets the second.
        if ("1".equals(rctType)) {
            typeName = "充值";
        } else {
            typeName = "现金消费";
        }
        String price = bean.getRmb();
        String ctime = bean.getCtime();
        holder.setText(R.id.item_nickname_text_view, typeName);
        holder.setText(R.id.item_batch_update_time_text_view, ctime);
        // The amount is shown exactly as the server string gives it, with no number formatting.
        holder.setText(R.id.item_price_text_view, "¥" + price);
    }
}
