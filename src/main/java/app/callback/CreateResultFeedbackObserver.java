/*
 * LiveData observer for the create-result screen, one stream per action. Action 0 receives a
 * feedback flag, shows a success toast and hides the result layout. Any other action receives a
 * BaseResponse with an AiWriteResponse. It first re-enables the generate button and container. It
 * then branches on the response code rc to show the text, open the VIP dialog or show a toast.
 */
package app.callback;

import databinding.CreateResultBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.dialog.OpenVipDialogFragment;
import app.ui.ToastUtils;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.AiWriteResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

public final class CreateResultFeedbackObserver implements Observer {
    public final int action;
    public final CreateResultActivity activity;

    @Override
    public void onChanged(Object t) {
        switch (action) {
            case 0:
                Boolean success = (Boolean) t;
                ToastUtils.showToast(activity, "反馈成功");
                activity.binding.resultLayout.setVisibility(View.GONE);
                break;
            default:
                BaseResponse<AiWriteResponse> response = (BaseResponse<AiWriteResponse>) t;
                // The generate controls are restored before rc is checked, so every outcome,
                // failures included, leaves them usable again.
                activity.binding.generateButton.setEnabled(true);
                activity.binding.generateButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.binding.generateContainer.setEnabled(true);
                activity.binding.generateContainer.setBackgroundResource(R.drawable.creation_bg_button_purple);
                String rc = response.getRc();
                // Only rc "0" with a non-null model and non-empty text shows the result layout and
                // fills the editor with the cursor at the end. A null model and empty text each
                // get their own toast.
                if ("0".equals(rc)) {
                    AiWriteResponse data = response.getModel();
                    if (data != null) {
                        String text = data.getText();
                        if (!TextUtils.isEmpty(text)) {
                            activity.binding.resultLayout.setVisibility(View.VISIBLE);
                            ((CreateResultBinding) activity.binding).etContent.setText(text);
                            ((CreateResultBinding) activity.binding).etContent.setSelection(text.length());
                        } else {
                            ToastUtils.showToast(activity, "生成内容为空");
                        }
                    } else {
                        ToastUtils.showToast(activity, "生成内容失败");
                    }
                } else if ("1301".equals(rc)) {
                    // rc "1301" opens OpenVipDialogFragment with an empty argument bundle, and its
                    // open button is handled by CreateResultVipCallback.
                    OpenVipDialogFragment dialogFragment = new OpenVipDialogFragment();
                    Bundle bundle = new Bundle();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setOnOpenVipClickListener(new CreateResultVipCallback(activity));
                    dialogFragment.show(activity.getSupportFragmentManager(), "OpenVipDialog");
                } else if ("1901".equals(rc)) {
                    // rc "1901" shows the sensitive-word toast; any other code falls to the
                    // generic failure toast.
                    ToastUtils.showToast(activity, "文本包含敏感词，请检查修改后重试");
                } else {
                    ToastUtils.showToast(activity, "生成内容失败");
                }
                break;
        }
    }

    public CreateResultFeedbackObserver(CreateResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
