/*
 * Keeps the import screen's tab layout in step with its ViewPager by selecting the tab at the page
 * index the pager reports.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;

import binding.ImportDocumentBinding;

public final class ImportPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ImportDocumentActivity activity;

    public ImportPageChangeListener(ImportDocumentActivity activity) {
        this.activity = activity;
    }

    /**
     * Page and tab positions must share the same order, because the index is passed through
     * unchanged.
     */
    @Override
    public final void onPageSelected(int position) {
        ((ImportDocumentBinding) activity.binding).tabLayout.setCurrentTab(position);
    }

    /**
     * Scroll-state and scroll-offset events are not needed for the sync and are left empty.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
