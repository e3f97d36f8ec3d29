/*
 * Serves the import screen's tabs straight from the activity's fragments list and tabTitles array,
 * read each time the pager asks, so tabTitles needs at least as many entries as fragments.
 */
package app.callback;

import androidx.fragment.app.Fragment;

import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;

public final class ImportPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final ImportDocumentActivity activity;
    // page count
    @Override
    public final int getCount() {
        // A null list counts as zero pages, so the adapter can be attached before the fragments
        // exist.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }
    // page title
    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
    // page fragment
    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }
    public ImportPagerAdapter(ImportDocumentActivity activity, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

}
