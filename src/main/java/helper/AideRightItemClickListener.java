package helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.view.adapter.AideRightAdapter;

/**
 * Card taps in the nested grid of one right-column entry. position is that entry's position in the
 * right adapter; the tapped aide is handed to the adapter's OnRightClickListener.
 */
public class AideRightItemClickListener implements OnItemClickListener {

    public final AideRightAdapter adapter;
    public final int position;

    public AideRightItemClickListener(AideRightAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(BaseQuickAdapter childAdapter, View view, int childPosition) {
        // Without a listener the tap does nothing.
        if (adapter.rightClickListener != null) {
            AideResponse aide = adapter.getData().get(position).getList().get(childPosition);
            adapter.rightClickListener.onAideClick(aide);
        }
    }
}
