/*
 * Pager adapter that takes pages from SearchFragment.historyList and titles from resultList at the
 * same position. A null historyList yields zero pages, and each item is cast to Fragment.
 */
package app.article;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class LevelPagerAdapter extends FragmentPagerAdapter {

  public final SearchFragment host;

  public LevelPagerAdapter(SearchFragment host, FragmentManager fm) {
    super(fm);
    this.host = host;
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment) host.historyList.get(position);
  }

  @Override
  public int getCount() {
    return host.historyList == null ? 0 : host.historyList.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (CharSequence) host.resultList.get(position);
  }
}
