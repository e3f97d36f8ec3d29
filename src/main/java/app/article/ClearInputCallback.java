/*
 * Listener for a confirmation dialog: confirming empties the fragment's etInput field, and
 * cancelling leaves the text untouched.
 */
package app.article;

import app.binding.ContinueInputBinding;
import app.dialog.ConfirmDialog;

public final class ClearInputCallback implements ConfirmDialog.ConfirmDialogListener {
    public final AudioTranscribeFragment fragment;

    public ClearInputCallback(AudioTranscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        ((ContinueInputBinding) this.fragment.binding).etInput.setText("");
    }
}
