/*
 * Feeds an interest list into the activity or hides loading, depending on the constructor's type.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.view.activity.InterestActivity;

import java.util.List;

import app.ui.ToastUtils;

public final class InterestObserver implements Observer {
    private final int type;
    private final InterestActivity activity;

    public InterestObserver(InterestActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                    InterestActivity activity = this.activity;
                    // A non-List value throws ClassCastException.
                    List response = (List) o;
                    // A null or empty result leaves both the activity's list and the adapter
                    // unchanged.
                    if (response != null && response.size() > 0) {
                        // The same list object is appended to activity.list and handed to the
                        // adapter.
                        activity.list.addAll(response);
                        activity.adapter.setNewInstance(response);
                    }
                    break;
            }
            default: {
                  // Every type other than 0 ignores the value and only dismisses the loading
                  // indicator.
                  ToastUtils.dismissLoading();
            }
        }
    }
}
