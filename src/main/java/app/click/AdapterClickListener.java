/*
 * Routes one of two click kinds by action: 0 calls the activity's title-right handler, any other
 * value re-dispatches a list item click. For action 0 the viewHolder field holds a BaseActivity.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeren.qswrite.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 点击监听器：action 为 0 时调用 BaseActivity 的右侧点击，其余交给 BaseQuickAdapter 处理条目点击。
 */
public final class AdapterClickListener implements View.OnClickListener {

    public final int    action;
    /**
     * BaseActivity when action is 0, BaseViewHolder otherwise.
     */
    public final Object viewHolder;
    public final Object adapter;

    public AdapterClickListener(int action, Object viewHolder, Object adapter) {
        this.action    = action;
        this.viewHolder = viewHolder;
        this.adapter   = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            case 0:
                ((BaseActivity) viewHolder).onTitleRightClick();
                break;

            default:
                // BRVAH's own item click: adapter position less the header count, skipped while the
                // holder has no position.
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
                // Example: holder at adapter position 3 with one header delivers position 2 to the
                // listener.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    break;
                }
                position -= quickAdapter.getHeaderLayoutCount();
                // Without an item click listener on the adapter the click is dropped.
                if (quickAdapter.getOnItemClickListener() != null) {
                    quickAdapter.getOnItemClickListener().onItemClick(quickAdapter, v, position);
                }
                break;
        }
    }
}
