/*
 * Backs a ViewPager with the host fragment's page list. It reads both fragments and titles from
 * the host on every call, so the host must fill both before the pager asks for pages.
 */
package app.article;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ArrayPagerAdapter extends FragmentPagerAdapter {

  public final WritingHomeFragment host;

  public ArrayPagerAdapter(WritingHomeFragment host, FragmentManager fm) {
    super(fm);
    this.host = host;
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment) host.fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return host.titles[position];
  }

  @Override
  public int getCount() {
    // A null list reports zero pages. titles is indexed by the same position, so it needs at least
    // as many entries as fragments.
    return host.fragments == null ? 0 : host.fragments.size();
  }
}
