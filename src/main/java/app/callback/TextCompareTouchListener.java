/*
 * Lets the right-hand edit box on the text-compare screen scroll its own text inside a scrolling
 * parent, by stopping the parent from intercepting touches while that box can still scroll.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;

import databinding.TextCompareBinding;

public final class TextCompareTouchListener implements View.OnTouchListener {
    private final TextCompareActivity activity;

    public TextCompareTouchListener(TextCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only touches on rightEdit are handled, and other views pass through untouched.
        if (view.getId() == R.id.rightEdit) {
            if (activity.canScroll(((TextCompareBinding) activity.binding).rightEdit)) {
                // The parent is blocked for the whole gesture and released on ACTION_UP. When
                // canScroll is false, the parent keeps its normal scrolling.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the edit box still handles the touch
        // itself.
        return false;
    }
}
