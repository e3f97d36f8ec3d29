/*
 * Handles two more buttons of the SmartCreateActivity, with mode picking which. Mode 0 asks for
 * confirmation before clearing a non-empty input. Any other mode opens the tone picker when
 * tonesList has entries, handing it the current choice.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

import app.view.ViewFinder;
import binding.SmartCreateBinding;
import app.dialog.ConfirmDialog;
import app.dialog.ToneSelectFragment;

public final class SmartCreateViewListener implements View.OnClickListener {
    public final int mode;
    public final SmartCreateActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // An empty input shows no dialog and tracks no event; what confirm does is left to
                // SmartCreateDialogListener.
                if (!TextUtils.isEmpty(((SmartCreateBinding) activity.binding).etInput.getText().toString())) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
                    confirmDialog.titleText = "提示";
                    confirmDialog.messageText = "确定清空内容？";
                    confirmDialog.setOnClickBottomListener(
                            new SmartCreateDialogListener(activity)
                    );
                    confirmDialog.show();

                    ViewFinder.trackEvent("清空文本");
                }
                break;
            default:
                if (activity.tonesList != null && activity.tonesList.size() > 0) {
                    final ToneSelectFragment toneSelectFragment = new ToneSelectFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putString("selectedTone", activity.selectedTone);
                    toneSelectFragment.setArguments(bundle);
                    // Clicks in the picker go to ActionListener with mode 8.
                    toneSelectFragment.setOnTonesClickListener(new ActionListener(8, activity));
                    toneSelectFragment.show(activity.getSupportFragmentManager(), "TonesDialogFragment");
                }

                // The tone event is tracked even when no picker opens.
                ViewFinder.trackEvent("风格");
                break;
        }
    }

    public SmartCreateViewListener(SmartCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
