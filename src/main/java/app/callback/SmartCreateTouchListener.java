/*
 * Lets the input box on the smart-create screen scroll its own text inside a scrolling parent.
 * While the text can scroll, a touch asks the parent not to intercept, and that request is
 * released on finger up.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import binding.SmartCreateBinding;

public final class SmartCreateTouchListener implements View.OnTouchListener {
    private final com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity smartCreateActivity;

    public SmartCreateTouchListener(SmartCreateActivity smartCreateActivity) {
        this.smartCreateActivity = smartCreateActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == 2131230980) {
            EditText editText = ((SmartCreateBinding) smartCreateActivity.binding).etInput;
            int scrollY = editText.getScrollY();
            // The scroll range is the text layout height minus the visible content height. For
            // example, 900 px of text in a 400 px box with 20 px top and bottom padding gives 900
            // - 360 = 540.
            int scrollRange = editText.getLayout().getHeight()
                    - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            // keep the touch inside the editor while its text can still scroll
            if (scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText handle the event itself, including its scrolling and
        // cursor placement.
        return false;
    }
}
