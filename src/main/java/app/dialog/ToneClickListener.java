/*
 * Handles clicks on the tone dialog's close and confirm views, choosing the action by type. Type 0
 * only dismisses. Any other type dismisses and, if a listener is set, writes the chosen tone to
 * the creation screen.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

import binding.SmartCreateBinding;
import app.callback.ActionListener;

public final class ToneClickListener implements View.OnClickListener {
    public final ToneSelectFragment owner;
    /**
     * 0 means close; every other value is treated as confirm.
     */
    public final int type;

    public ToneClickListener(final ToneSelectFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                owner.dismiss();
                break;
            default:
                owner.dismiss();
                if (owner.toneListener != null) {
                    // Show the chosen tone on the creation screen, or the automatic label when none is chosen.
                    String tone = owner.selectedTone;
                    // Requires toneListener to be an ActionListener whose target is a
                    // SmartCreateActivity; any other type throws ClassCastException here.
                    SmartCreateActivity activity = (SmartCreateActivity) ((ActionListener) owner.toneListener).target;
                    activity.selectedTone = tone;
                    ((SmartCreateBinding) activity.binding).tvTone.setText(TextUtils.isEmpty(tone) ? "\u81ea\u52a8" : activity.selectedTone);
                }
                break;
        }
    }
}
