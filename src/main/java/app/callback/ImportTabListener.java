/*
 * Links the import screen's tab bar to its view pager: selecting a tab shows the page at the same
 * position.
 */
package app.callback;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;

import binding.ImportDocumentBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;

public final class ImportTabListener implements OnTabSelectListener {
    public final ImportDocumentActivity activity;

    public ImportTabListener(ImportDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        ((ImportDocumentBinding) ((BaseActivity) this.activity).binding).viewPager.setCurrentItem(position);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public final void onTabReselect(int position) {}
}
