/*
 * Extends ScrollView so that, once scrolled to the top or bottom, dragging further moves the
 * single child by half the finger distance, and releasing slides it back. onLayout records the
 * child's laid-out bounds in originalRect, and dispatchTouchEvent offsets the child from those
 * bounds while dragging. On release the child is laid back there under a 300 ms translate
 * animation. atTop, atBottom and isRebounding carry the state between touch events.
 */
package com.normeren.qswrite.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 自定义带回弹效果的ScrollView
 */
public class ReboundScrollView extends ScrollView {
    // 子View 最初时的坐标
    public Rect originalRect = new Rect();
    // ScrollView 的那一个子View
    public View contentView;

    public float touchDownY; // 触摸事件点到ScrollView头部距离
    public boolean atTop = false; // ScrollView滚动到了头部
    public boolean atBottom = false; // ScrollView滚动到了底部

    public boolean isRebounding = false; // ScrollView回弹中

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (this.getChildCount() > 0) {
            // Only the first child is tracked; with no children, contentView stays null and every
            // touch goes straight to ScrollView.
            contentView = this.getChildAt(0);
        }
    }

    // ScrollView滑动结束时，回弹到初始位置
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null)
            return super.dispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The content also counts as at the top when it is shorter than the viewport. For
                // example, an 800 px child in a 1000 px view sets both atTop and atBottom, so
                // dragging either way moves it.
                atTop = (this.getScrollY() == 0) || (contentView.getHeight() < this.getScrollY() + this.getHeight());
                atBottom = (contentView.getHeight() <= this.getScrollY() + this.getHeight());
                touchDownY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // 移动结束后，contentView回到最初时的位置
                if (isRebounding) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            0, 0, contentView.getTop(), originalRect.top);
                    translateAnimation.setDuration(300);
                    contentView.startAnimation(translateAnimation);
                    // The animation only changes drawing; this layout call puts the child's real
                    // bounds back to originalRect at once.
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                    atTop = false;
                    atBottom = false;
                    isRebounding = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    // 滚动的距离
                    int moveLength = (int) (ev.getY() - touchDownY);
                    // 在头部向下拉、在底部向上拉，或头部底部同时到达时，子View跟随移动
                    boolean shouldMove = (atTop && moveLength > 0)
                            || (atBottom && moveLength < 0)
                            || (atBottom && atTop);
                    if (shouldMove) {
                        // 子View移动手指距离的一半
                        int needMoveLength = (int) (moveLength * 0.5f);
                        // Example: a 100 px pull down from the top gives moveLength 100 and shifts
                        // both top and bottom by 50 px from originalRect.
                        contentView.layout(
                                originalRect.left, originalRect.top + needMoveLength,
                                originalRect.right, originalRect.bottom + needMoveLength);
                        isRebounding = true;
                    }
                    // The event still reaches ScrollView, so its own handling continues alongside
                    // the offset.
                    return super.dispatchTouchEvent(ev);
                } else {
                    // 尚未到达边界，重新记录起点与边界状态
                    touchDownY = ev.getY();
                    // Re-evaluating on each move lets a drag that reaches an edge mid-gesture
                    // start bouncing from that point.
                    atTop = (this.getScrollY() == 0) || (contentView.getHeight() < this.getScrollY() + this.getHeight());
                    atBottom = (contentView.getHeight() <= this.getScrollY() + this.getHeight());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null)
            return;

        // The bounds are refreshed on every layout pass and serve as the rest position for
        // dragging and rebounding.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }
}
