/*
 * Observer for the generation result screen whose constructor index decides how each value is
 * read: index 0 casts it to ErrorBean and toasts its message, any other index treats it as one
 * StreamResponse chunk of streamed text. Chunks accumulate in the activity's shared
 * generatedBuilder, and the full text so far is written into the editor on every chunk.
 */
package app.callback;

import android.text.TextUtils;

import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.StreamResponse;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

import androidx.lifecycle.Observer;
import com.normeren.qswrite.R;
import databinding.CreateResultBinding;
import app.ui.ToastUtils;

/**
 * 流式返回
 */
public final class CreateResultObserver2 implements Observer {
    public final int index;
    public final CreateResultActivity activity;

    public CreateResultObserver2(CreateResultActivity createResultActivity, int index) {
        this.index = index;
        this.activity = createResultActivity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index){
            case 0:
                CreateResultActivity outlineBuildActivity = this.activity;
                ErrorBean errorBean = (ErrorBean) o;
                ToastUtils.showToast(outlineBuildActivity, errorBean.getErrorMsg());
                break;
            default:
                CreateResultActivity resultActivity = this.activity;
                StreamResponse response = (StreamResponse) o;
                if (response != null){
                    // initListeners carries the latest chunk's end flag and is what decides,
                    // below, whether the stream is finished.
                    resultActivity.initListeners = response.getIs_end();
                    String text = response.getText();
                    if (!TextUtils.isEmpty(text)) {
                        // Empty chunks add nothing; e.g. chunks "Hel", "", "lo" leave the builder
                        // holding "Hello", and the editor shows the whole string so far after each
                        // one.
                        resultActivity.generatedBuilder.append(text);
                    }
                    String resultStr = resultActivity.generatedBuilder.toString();
                    if (!TextUtils.isEmpty(resultStr)){
                        ((CreateResultBinding) resultActivity.binding).etContent.setContent(resultStr);
                    }

                    if (resultActivity.initListeners){
                        // Resetting the builder makes the next generation start empty instead of
                        // appending to the finished text.
                        resultActivity.generatedBuilder = new StringBuilder();
                        // The finished text can now be saved or rewritten.
                        resultActivity.binding.generateButton.setEnabled(true);
                        resultActivity.binding.generateButton.setTextColor(resultActivity.getResources().getColor(R.color.white));
                        resultActivity.binding.generateContainer.setEnabled(true);
                        resultActivity.binding.generateContainer.setBackgroundResource(R.drawable.creation_bg_button_purple);
                    }
                }
                break;
        }
    }


}
