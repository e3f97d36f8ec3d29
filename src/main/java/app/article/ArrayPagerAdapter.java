package app.article;

import androidx.fragment.app.Fragment;

/**
 * Pages and titles are read from the host at the same index. titles holds two entries, so
 * fragments must not grow beyond two.
 */
public final class ArrayPagerAdapter extends androidx.fragment.app.u_2 {

  public final WritingHomeFragment host;

  public ArrayPagerAdapter(WritingHomeFragment host, androidx.fragment.app.o_2 fm) {
    super(fm);
    this.host = host;
  }

  @Override
  public Fragment k(int position) {
    return (Fragment) host.fragments.get(position);
  }

  @Override
  public CharSequence d(int position) {
    return host.titles[position];
  }

  @Override
  public int c() {
    return host.fragments == null ? 0 : host.fragments.size();
  }
}
