package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ErrorBean;

import app.ui.ToastUtils;

/**
 * AudioPickFragment's server pipeline. Type 0 shows an error; type 1 receives the conversion id,
 * keeps it in sourcePath and starts asking for the result.
 */
public final class AsrObserver implements Observer<Object> {
    public final AudioPickFragment fragment;
    public final int type;

    public AsrObserver(AudioPickFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        AudioPickFragment audioPickFragment = this.fragment;
        if (this.type == 0) {
            ErrorBean errorBean = (ErrorBean) obj;
            ToastUtils.dismissLoading();
            audioPickFragment.showToastOnFragment(errorBean.getErrorMsg());
            return;
        }
        String id = (String) obj;
        // An empty id ends the flow with the failure toast, as on the local-audio screen.
        if (TextUtils.isEmpty(id)) {
            audioPickFragment.showToastOnFragment("文案提取失败，请稍后重试");
            ToastUtils.dismissLoading();
            return;
        }
        audioPickFragment.sourcePath = id;
        audioPickFragment.recordViewModel.queryAsync(audioPickFragment, id);
    }
}
