/*
 * Runs one deferred UI action chosen by the type given at construction, casting target to the
 * matching screen. Type 0 asks MainActivity to handle an invite code, and type 1 sends message 200
 * to the AideFragment's search handler. Type 2 refreshes the audio import list's adapter, and
 * every other type refreshes the text import list's adapter.
 */
package app.callback;

import app.article.ImportAudioFragment;
import app.article.AideFragment;
import app.article.ImportTxtFragment;

import com.normeren.qswrite.mvvm.view.activity.MainActivity;

public final class UiRunnable implements Runnable {
    public final int type;
    public final Object target;

    public UiRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                MainActivity activity = (MainActivity) this.target;

                activity.handleInviteCode();

                return;

            case 1:
                AideFragment fragment = (AideFragment) this.target;

                fragment.searchHandler.sendEmptyMessage(200);

                return;

            case 2:
                ((ImportAudioFragment) this.target).adapter.notifyDataSetChanged();
                return;
            default:
                ((ImportTxtFragment) this.target).adapter.notifyDataSetChanged();
        }
    }
}
