/*
 * Observer for the create-aide screen. Kind 0 puts a fetched random description into the
 * description box and moves the cursor to its end, or shows a hint toast when the text is empty. A
 * null response is ignored. Every other kind shows the error message carried by an ErrorBean.
 */
package app.callback;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.RandomTextResponse;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;

import app.databinding.CreateAideBinding;
import app.ui.ToastUtils;

public final class RandomTextObserver implements Observer {

    public final int kind;
    public final CreateAideActivity activity;

    public RandomTextObserver(CreateAideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch(kind) {
            case 0: {
                CreateAideActivity t = this.activity;
                CreateAideActivity s = t;
                RandomTextResponse response = (RandomTextResponse)object;
                // A null response produces neither text nor toast.
                if(response != null) {
                    String desctext2 = response.getDesctext();
                    // Setting the selection to the text length puts the cursor after the last
                    // character; for example, a 12-character text gives position 12.
                    if(!TextUtils.isEmpty(desctext2)) {
                        ((CreateAideBinding) s.binding).descriptionInput.setText(desctext2);
                        ((CreateAideBinding) s.binding).descriptionInput.setSelection(((CreateAideBinding) s.binding).descriptionInput.getText().length());
                    } else {
                        ToastUtils.showToast(s, s.getResources().getString(R.string.random_hint));
                    }
                }
                break;
            }
            default: {
                CreateAideActivity t = this.activity;
                CreateAideActivity d = t;
                ErrorBean errorBean = (ErrorBean)object;
                ToastUtils.showToast(d, errorBean.getErrorMsg());
                break;
            }
        }
    }
}
