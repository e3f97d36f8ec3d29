package app.callback;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that ignores every callback, including page selection.
 */
public final class EmptyPageChangeListener implements ViewPager.i {

    @Override
    public void a() { /* 空实现，不需要处理 */ }

    @Override
    public void r(int position, float positionOffset) { /* 空实现，不需要处理 */ }

    @Override
    public void onPageSelected(int position) { /* 空实现，不需要处理 */ }
}
