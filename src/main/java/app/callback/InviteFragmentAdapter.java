/*
 * Serves the invite screen's pager with pages and titles held on InviteActivity, reading both on
 * every call instead of copying them.
 */
package app.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.normeren.qswrite.mvvm.view.activity.InviteActivity;

public final class InviteFragmentAdapter extends FragmentPagerAdapter {
    private final InviteActivity activity;

    public InviteFragmentAdapter(InviteActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null fragments list gives zero pages, so the other methods are never asked for a
        // position.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        return activity.titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }
}
