/*
 * Updates the MineFragment notice banner from a notice list delivered by LiveData, or ends the
 * loading indicator, depending on kind.
 */
package app.article;

import android.view.View;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.NoticeInfoResponse;

import java.util.List;

import app.databinding.FragmentMineBinding;

/**
 * kind 0 shows the first notice of the list; any other kind only calls app.ui.ToastUtils.dismissLoading().
 */
public final  class NoticeObserver implements Observer {
    /**
     * 0 selects the notice branch; any other value only ends loading.
     */
    public final int kind;

    public final MineFragment target;

    public NoticeObserver(MineFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                MineFragment fragment = this.target;
                // Only the first notice is read, so the list must hold at least one; list.get(0)
                // throws otherwise.
                List list = (List) value;
                String type = ((NoticeInfoResponse) list.get(0)).getType();
                String content = ((NoticeInfoResponse) list.get(0)).getContent();
                // Only type "1" changes the view; other types leave the banner's text and
                // visibility as they were.
                if ("1".equals(type)) {
                    ((FragmentMineBinding) fragment.binding).tvNotice.setText(content);
                    long startTime = ((NoticeInfoResponse) list.get(0)).getStarttime();
                    long endTime = ((NoticeInfoResponse) list.get(0)).getEndtime();
                    // The window is exclusive at both ends: with start 1000 and end 5000, a
                    // current time of 5000 hides the banner.
                    long currentTimeMillis = System.currentTimeMillis();
                    // Show the notice only inside its time window
                    if (currentTimeMillis > startTime && currentTimeMillis < endTime) {
                        ((FragmentMineBinding) fragment.binding).rlNotice.setVisibility(View.VISIBLE);
                    } else {
                        ((FragmentMineBinding) fragment.binding).rlNotice.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default:
                app.ui.ToastUtils.dismissLoading();
        }
    }
}
