package callback;

import android.view.View;

import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

import app.callback.CreateResultClickListener;
import app.view.ViewFinder;

/**
 * Result screen buttons: 0 is back (closes the page), 1 (tvWrite) and 2 (tvFinish) save the
 * article through the same validation and title dialog as CreateResultClickListener 2.
 */
public final class CreateResultActionListener implements View.OnClickListener {
    public final CreateResultActivity activity;
    public final int action;

    public CreateResultActionListener(CreateResultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ViewFinder.hideKeyboard(activity, v);
                activity.closePage();
                break;
            default:
                new CreateResultClickListener(activity, 2).onClick(v);
                break;
        }
    }
}
