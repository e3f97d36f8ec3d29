/*
 * A GridView that measures itself as tall as all its rows need, so every item shows without the
 * grid scrolling itself.
 */
package com.normeren.qswrite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 意见反馈 GridView
 */
public class FeedbackGridView extends GridView {

    public FeedbackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使所有行都展开显示
        int measureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Shifting by 2 keeps the size clear of the two high bits MeasureSpec uses for its mode,
        // giving an AT_MOST bound large enough that GridView reports the full height of its rows.
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
