/*
 * A ViewPager page change listener that ignores all three callbacks, for places that need a
 * listener object but no page handling.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) { /* 空实现，不需要处理 */ }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { /* 空实现，不需要处理 */ }

    @Override
    public void onPageSelected(int position) { /* 空实现，不需要处理 */ }
}
