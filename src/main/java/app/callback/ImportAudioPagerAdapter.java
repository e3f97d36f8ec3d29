/*
 * Supplies the ImportAudioActivity's tab pager with pages and titles read straight from the
 * activity's fragments list and tabTitles array.
 */
package app.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;

public final class ImportAudioPagerAdapter extends FragmentPagerAdapter {
    public final ImportAudioActivity activity;

    @Override
    public final int getCount() {
        // A null fragments list counts as no pages.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // tabTitles must hold at least as many entries as fragments, or a title lookup goes out of
        // bounds.
        return activity.tabTitles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    public ImportAudioPagerAdapter(ImportAudioActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

}
