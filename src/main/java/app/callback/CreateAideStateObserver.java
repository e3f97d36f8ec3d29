/*
 * Observer for the create-aide screen, with the branch chosen by kind. Kind 0 receives an uploaded
 * image URL, stores it as avatarUrl and saves the aide profile. Any other kind hides the loading
 * indicator and ignores the Boolean it gets.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;

import app.ui.ToastUtils;

public final class CreateAideStateObserver implements Observer {

    public final int kind;
    public final CreateAideActivity activity;

    public CreateAideStateObserver(CreateAideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch(kind) {
            case 0: {
                CreateAideActivity t = this.activity;
                CreateAideActivity s = t;
                String avatarUrl = (String)object;
                // Once this is non-empty, AideClickListener's save path skips uploading and calls
                // saveAideProfile directly.
                s.avatarUrl = avatarUrl;
                s.saveAideProfile();
                break;
            }
            default: {
                CreateAideActivity t = this.activity;
                Boolean aBoolean = (Boolean)object;
                ToastUtils.dismissLoading();
                break;
            }
        }
    }
}
