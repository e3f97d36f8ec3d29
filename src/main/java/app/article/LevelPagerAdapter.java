package app.article;

import androidx.fragment.app.Fragment;

/**
 * Pages come from host.historyList and titles from host.resultList at the same index, so
 * resultList must be at least as long. A null historyList gives zero pages.
 */
public final class LevelPagerAdapter extends androidx.fragment.app.u_2 {

  public final SearchFragment host;

  public LevelPagerAdapter(SearchFragment host, androidx.fragment.app.o_2 fm) {
    super(fm);
    this.host = host;
  }

  @Override
  public Fragment k(int position) {
    return (Fragment) host.historyList.get(position);
  }

  @Override
  public int c() {
    return host.historyList == null ? 0 : host.historyList.size();
  }

  @Override
  public CharSequence d(int position) {
    return (CharSequence) host.resultList.get(position);
  }
}
