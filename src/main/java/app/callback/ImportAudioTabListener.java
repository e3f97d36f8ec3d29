/*
 * Moves the ViewPager to the tapped tab's position, the reverse direction of
 * ImportAudioPageChangeListener; reselecting the current tab does nothing.
 */
package app.callback;

import binding.ImportAudioBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;

/**
 * 音频导入页面标签选择监听器
 * 监听导入音频页面的标签切换
 */
public final class ImportAudioTabListener implements OnTabSelectListener {

    public final ImportAudioActivity activity;

    public ImportAudioTabListener(final ImportAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * The tab index is used directly as the pager index, so both must list pages in the same
     * order.
     */
    @Override
    public void onTabSelect(final int position) {
        ((ImportAudioBinding) activity.binding).viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(final int position) {
    }
}
