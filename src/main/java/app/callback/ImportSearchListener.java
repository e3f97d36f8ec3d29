/*
 * On the keyboard's search action, posts the trimmed input as an AudioSearchEvent through EventBus
 * and hides the soft keyboard for the search field.
 */
package app.callback;

import binding.ImportDocumentBinding;
import android.view.inputmethod.EditorInfo;

import app.view.ViewFinder;

import com.normeren.qswrite.mvvm.model.event.AudioSearchEvent;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;

public final class ImportSearchListener implements android.widget.TextView.OnEditorActionListener {
    public final ImportDocumentActivity activity;
    @Override
    public final boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        ImportDocumentActivity activity2 = activity;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is trimmed but not checked, so a blank query still posts an event with an
            // empty key.
            String key = v.getText().toString().trim();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AudioSearchEvent(key));
            ViewFinder.hideKeyboard(activity2.context, ((ImportDocumentBinding) activity2.binding).searchInput);
            // Both paths return false, so the action is never reported as consumed.
            return false;
        }
        return false;
    }
    public ImportSearchListener(ImportDocumentActivity activity) {
        this.activity = activity;
    }
}
