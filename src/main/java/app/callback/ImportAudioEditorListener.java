/*
 * Runs a search when the keyboard's search action is pressed in the ImportAudioActivity. Playback
 * in every audio fragment is stopped, the trimmed query is posted as an AudioSearchEvent on the
 * default EventBus, and the keyboard is hidden.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.normeren.qswrite.mvvm.model.event.AudioSearchEvent;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;

import app.view.ViewFinder;
import binding.ImportAudioBinding;
import app.article.ImportAudioFragment;

public final class ImportAudioEditorListener implements TextView.OnEditorActionListener {
    public final ImportAudioActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            for (int i = 0; i < activity.fragments.size(); i++) {
                final ImportAudioFragment fragment = (ImportAudioFragment) activity.fragments.get(i);
                fragment.stopPlayback();
            }

            final String keyword = textView.getText().toString().trim();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AudioSearchEvent(keyword));
            ViewFinder.hideKeyboard(activity.context, ((ImportAudioBinding) activity.binding).searchInput);
        }

        // Returning false leaves the action unconsumed, for search and any other action alike, so
        // the framework's default handling still runs.
        return false;
    }

    public ImportAudioEditorListener(ImportAudioActivity activity) {
        this.activity = activity;
    }

}
