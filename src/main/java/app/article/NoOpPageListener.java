package app.article;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener whose callbacks all do nothing, so registering it does not change paging.
 */
public final class NoOpPageListener implements ViewPager.i {
	@Override
	public void onPageSelected(int i) {
	}
	@Override
	public void r(int i, float f) {
	}
	@Override
	public void a() {
	}
}
