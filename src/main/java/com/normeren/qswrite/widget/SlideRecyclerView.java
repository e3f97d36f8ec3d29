/*
 * Extends RecyclerView so a row can be swiped left to reveal a menu and snap open or shut. Each
 * row must be a ViewGroup; when it has exactly two children, the second is the menu and its width
 * becomes maxScrollOffset, the upper limit for the row's scrollX. onInterceptTouchEvent decides
 * whether a horizontal swipe begins, and onTouchEvent then moves touchedItem with the finger. On
 * release a Scroller animates openedItem to 0 or maxScrollOffset, and computeScroll applies each
 * step. Both touch methods share the Scroller and the VelocityTracker, and the tracker is recycled
 * at every UP or CANCEL either method handles.
 */
package com.normeren.qswrite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可侧滑展开 item 菜单的 RecyclerView
 */
public class SlideRecyclerView extends RecyclerView {

    public int lastX; //上次触点的位置
    public int downX, downY; //本次DOWN的位置
    public boolean isSliding; //已经开始滑动
    public VelocityTracker velocityTracker;

    public ViewGroup touchedItem; //手指触摸选中的Item
    public ViewGroup openedItem; //已经打开的Item

    /**
     * Width of the touched row's menu, or -1 when the row lacks the two-child layout, which
     * disables sliding for that touch.
     */
    public int maxScrollOffset;

    public int touchSlop;
    public Scroller scroller;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    /**
     * Runs on redraw; while the Scroller is active it moves openedItem to the current x, and
     * invalidate() schedules the next frame until the animation ends.
     */
    @Override
    public void computeScroll() {
        //判断Scroller是否执行完毕
        if (scroller.computeScrollOffset()) {
            //判断当前的openedView是不是在屏幕中显示
            boolean isShow = true;
            ViewGroup tempView = openedItem;
            // Visibility is checked only with a LinearLayoutManager; other managers always take
            // the animated path.
            if (null != getLayoutManager() && getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int touchedPosition = linearLayoutManager.getPosition(tempView);
                isShow = touchedPosition >= firstPosition && touchedPosition <= lastPosition;
            }
            if (isShow) {
                //使用Scroller 的滑动时，导致了 View.scrollX（View.scrollY）的改变
                //同步View.scrollX（View.scrollY）并刷新View
                openedItem.scrollTo(scroller.getCurrX(), 0);
                invalidate();
            } else {
                // A row scrolled out of the visible range skips the rest of the animation and
                // jumps to its final offset.
                scroller.abortAnimation();
                openedItem.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        if (null == velocityTracker) {
            velocityTracker = velocityTracker.obtain();
        }
        //将当前的触摸事件添加到VelocityTracker
        velocityTracker.addMovement(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                lastX = downX = x;
                downY = y;

                // The cast requires every row to be a ViewGroup; touching empty space gives null.
                touchedItem = (ViewGroup) findChildViewUnder(x, y);

                // 如果有 item 已经展开的菜单
                if (null != openedItem && openedItem != touchedItem) {
                    //触摸的不是已打开的Item，平滑关闭它的菜单
                    if (openedItem.getScrollX() != 0) {
                        //关闭平滑动画
                        scroller.startScroll(
                                openedItem.getScrollX(), 0, -openedItem.getScrollX(), 0, 500);
                        invalidate();
                    }

                }

                //item包含内容和菜单两个子View时，记录菜单宽度，否则为-1
                if (touchedItem != null && touchedItem.getChildCount() == 2) {
                    maxScrollOffset = touchedItem.getChildAt(1).getWidth();
                } else {
                    maxScrollOffset = -1;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                //计算速度与滑动距离
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());

                int distanceX = Math.abs(x - downX);
                int distanceY = Math.abs(y - downY);
                //true为拦截，false为不拦截
                //触发的条件：x轴速度达到500且大于y轴速度，或者滑动的X轴距离大于Y轴且大于touchSlop
                //并且item有菜单且列表处于静止状态
                if ((Math.abs(xVelocity) >= 500 && xVelocity > yVelocity || distanceX > distanceY && distanceX > touchSlop)
                        && maxScrollOffset > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    //拦截
                    isSliding = true;
                    return true;
                }
                break;

            // An UP seen here means the gesture was not intercepted, such as a tap; an open row
            // then snaps shut without animation.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //释放VelocityTracker
                if (null != velocityTracker) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                if (null != openedItem && openedItem.getScrollX() != 0) {
                    scroller.abortAnimation();
                    openedItem.scrollTo(0, 0);
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Handles the gesture once intercepted. It also receives moves that no child consumed, and
     * starts a swipe from those with the same test as onInterceptTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (null == velocityTracker) {
            velocityTracker = velocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //在onInterceptTouchEvent中拦截的此次事件
                //所以item仍在滑动
                if (isSliding) {
                    //item随手指移动
                    int dx = lastX - x;
                    if (touchedItem.getScrollX() + dx >= 0 && touchedItem.getScrollX() + dx <= maxScrollOffset) {
                        touchedItem.scrollBy(dx, 0);
                    }
                    lastX = x;
                    // Returning true consumes the move, so the list does not scroll during a
                    // swipe.
                    return true;
                } else {
                    //计算速度与滑动距离
                    velocityTracker.computeCurrentVelocity(1000);
                    int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                    int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());

                    int distanceX = Math.abs(x - downX);
                    int distanceY = Math.abs(y - downY);
                    //true为拦截，false为不拦截
                    //触发的条件：x轴速度达到500且大于y轴速度，或者滑动的X轴距离大于Y轴且大于touchSlop
                    if ((Math.abs(xVelocity) >= 500 && xVelocity > yVelocity || distanceX > distanceY && distanceX > touchSlop)
                            && maxScrollOffset > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        //主动拦截
                        int dx = lastX - x;
                        if (touchedItem.getScrollX() + dx >= 0 && touchedItem.getScrollX() + dx <= maxScrollOffset) {
                            touchedItem.scrollBy(dx, 0);
                        }
                        lastX = x;
                        isSliding = true;
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSliding) {
                    //手指离开时，判断此时的要停留在打开位置还是复原位置
                    if (!scroller.isFinished()) {
                        //上一次滚动未结束，直接跳到终点
                        scroller.abortAnimation();
                        // This runs before openedItem is reassigned, so it finishes the earlier
                        // row's animation at its end point.
                        openedItem.scrollTo(scroller.getFinalX(), 0);
                    }
                    isSliding = false;
                    // Only after a swipe does the touched row become openedItem, replacing any row
                    // tracked before.
                    openedItem = touchedItem;
                    velocityTracker.computeCurrentVelocity(1000);
                    int scrollX = openedItem.getScrollX();
                    // A fast rightward fling (at least 500 px/s) closes the row and a fast
                    // leftward one opens it. Each duration equals the distance, so every pixel
                    // takes one millisecond.
                    if (velocityTracker.getXVelocity() >= 500) {
                        //平滑动画，复原
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        //滑动速度达到要求，平滑动画，展开菜单
                        scroller.startScroll(
                                scrollX, 0, maxScrollOffset - scrollX, 0, Math.abs(maxScrollOffset - scrollX));
                    } else {
                        //根据滑动距离来判断，是展开菜单还是复原
                        if (scrollX > maxScrollOffset / 2) {
                            // On a slow release, revealing more than half the menu opens it.
                            // Example: with a 200 px menu, scrollX 120 > 100 scrolls 80 px over 80
                            // ms, while scrollX 90 closes over 90 ms.
                            scroller.startScroll(
                                    scrollX, 0, maxScrollOffset - scrollX, 0, Math.abs(maxScrollOffset - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }
                    invalidate();
                } else {
                    // A touch that never slid still closes the open row, with a 500 ms animation.
                    if (null != openedItem && openedItem.getScrollX() != 0) {
                        //手指已经离开，平滑关闭已打开的菜单
                        scroller.startScroll(openedItem.getScrollX(), 0, -openedItem.getScrollX(), 0, 500);
                        invalidate();
                    }
                }
                // The tracker is recycled here and obtained again on the next event.
                if (null != velocityTracker) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
