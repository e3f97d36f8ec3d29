/*
 * Page-change listener whose three callbacks all do nothing.
 */
package app.article;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageSelected(int i) {
	}
	@Override
	public void onPageScrolled(int i, float f, int i2) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
