/*
 * Opens one of two pickers from SmartCreateActivity, chosen by the type given at construction.
 * Type 0 shows the answer-source dialog, seeded with the activity's companyType and wired to a
 * SwitchListener of type 3. Any other type shows the word-count dialog, passing the current
 * selection as the selectedNum argument and wiring a SmartCreateItemClickListener. Each dialog
 * opens only when its backing list is non-null and non-empty, but the analytics event is recorded
 * on every click.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import app.view.ViewFinder;
import app.dialog.AnswerPickerFragment;
import app.dialog.NumWordsDialogFragment;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

import java.util.List;

public final class SmartCreateClickListener implements View.OnClickListener {
    public final int type;
    public final SmartCreateActivity activity;

    public SmartCreateClickListener(SmartCreateActivity smartCreateActivity, int type) {
        this.type = type;
        this.activity = smartCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        SmartCreateActivity activity = this.activity;
        switch (this.type) {
            case 0:
                List<AnswerResponse> companyList = activity.companyList;
                if (companyList != null && companyList.size() > 0) {
                    AnswerPickerFragment answerFragment = AnswerPickerFragment.newInstance(activity.companyType);
                    answerFragment.setOnAnswerClickListener(new SwitchListener(3, activity));
                    answerFragment.show(activity.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                ViewFinder.trackEvent("回答源");
                return;

            default:
                List<String> numWordsList = activity.numWordsList;
                if (numWordsList != null && numWordsList.size() > 0) {
                    String selectedNum = activity.selectedWordCountText;
                    NumWordsDialogFragment numWordsFragment = new NumWordsDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("selectedNum", selectedNum);
                    numWordsFragment.setArguments(args);
                    numWordsFragment.setOnNumWordsClickListener(new SmartCreateItemClickListener(activity));
                    numWordsFragment.show(activity.getSupportFragmentManager(), "NumWordsFragment");
                }
                ViewFinder.trackEvent("字数");
        }
    }
}
