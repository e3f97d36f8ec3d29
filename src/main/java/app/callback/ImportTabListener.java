package app.callback;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;

import databinding.ActivityImportDocumentBinding;
import tab.TabSelectListener;

/**
 * Keeps the view pager in step with the tab bar, so selecting tab n shows page n. Reselecting a
 * tab does nothing.
 */
public final class ImportTabListener implements TabSelectListener {
    public final ImportDocumentActivity activity;

    public ImportTabListener(ImportDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        ((ActivityImportDocumentBinding) ((BaseActivity) this.activity).binding).viewPager.setCurrentItem(position);
    }

    @Override
    public final void onTabReselected() {}
}
