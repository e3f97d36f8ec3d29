/*
 * Touch handler with two unrelated uses chosen by kind. Kind 0 sits on the text-compare edit
 * boxes. For rightEdit, when canScroll reports the box can scroll, it stops the parent from
 * intercepting touches until the finger lifts, and it returns false so the EditText still handles
 * the event. Any other kind treats target as a BaseDraggableModule and starts a drag when an item
 * is pressed.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.chad.library.adapter.base.module.BaseDraggableModule;

import androidx.recyclerview.widget.RecyclerView;

import databinding.TextCompareBinding;

public final class TextCompareTouchListener2 implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TextCompareTouchListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(kind) {
            case 0: {
                TextCompareActivity t = (TextCompareActivity) this.target;
                TextCompareActivity activity1 = t;
                int id1 = view.getId();
                // Views other than rightEdit pass through without any change.
                if(id1 == R.id.rightEdit) {
                    EditText edit1 = ((TextCompareBinding) activity1.binding).rightEdit;
                    boolean b1 = activity1.canScroll(edit1);
                    if(b1) {
                        // Let the edit text scroll instead of its parent
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        int a1 = event.getAction();
                        // Intercepting is allowed again on ACTION_UP, so the parent resumes its
                        // own scrolling after the gesture.
                        if(a1 == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Ends in return false, so the view's own touch handling still runs.
                break;
            }
            default: {
                // The draggable module's toggle-view touch: a press starts a drag when drag is
                // enabled and long-press dragging is off.
                BaseDraggableModule module = (BaseDraggableModule) this.target;
                // A press is handled only when long-press dragging is off, and every other action
                // or setting returns false.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !module.isDragOnLongPressEnabled()) {
                    if (module.isDragEnabled()) {
                        module.getItemTouchHelper().startDrag((RecyclerView.ViewHolder) view.getTag(com.chad.library.R.id.BaseQuickAdapter_viewholder_support));
                    }
                    // The press is consumed even when dragging is disabled, so no other handler
                    // gets it.
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
