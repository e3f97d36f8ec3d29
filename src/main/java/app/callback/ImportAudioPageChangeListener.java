/*
 * Keeps the tab strip in step with the ViewPager and stops audio playback in every child page
 * whenever a page is selected; scroll callbacks are ignored.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import app.article.ImportAudioFragment;
import binding.ImportAudioBinding;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;

/**
 * 音频导入页面ViewPager页面切换监听器
 * 监听导入音频页面的页面切换
 */
public final class ImportAudioPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ImportAudioActivity activity;

    public ImportAudioPageChangeListener(final ImportAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * Playback is stopped in all pages, including the newly selected one, so no audio keeps
     * running after a swipe. Every entry in fragments must be an ImportAudioFragment.
     */
    @Override
    public void onPageSelected(final int position) {
        ((ImportAudioBinding) activity.binding).tabLayout.setCurrentTab(position);
        // 切换页面时通知所有子页面
        for (int i = 0; i < activity.fragments.size(); i++) {
            ((ImportAudioFragment) activity.fragments.get(i)).stopPlayback();
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
