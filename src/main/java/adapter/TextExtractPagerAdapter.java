package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.normeren.qswrite.mvvm.view.activity.TextExtractActivity;

/**
 * Supplies the text-extraction pages (link, local video, local audio, TXT) from the activity's
 * fragment list, titled from its tabTitles.
 */
public final class TextExtractPagerAdapter extends FragmentPagerAdapter {
    public final TextExtractActivity activity;

    public TextExtractPagerAdapter(TextExtractActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null fragment list yields zero pages.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }
}
