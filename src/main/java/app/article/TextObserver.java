/*
 * Observes LiveData for AudioFileFragment, with the constructor's type choosing the handling. Type
 * 0 receives an ErrorBean and shows its message as a toast. Any other type receives a String: a
 * non-empty value is stored in pendingPath and passed to fileTransViewModel.queryAsync. A null or
 * empty value ends with a failure toast and dismisses loading.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.ui.ToastUtils;

import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class TextObserver implements Observer
{
    public final int type;
    public final AudioFileFragment fragment;

    public TextObserver(AudioFileFragment audioFileFragment, int i)
    {
        this.type = i;
        this.fragment = audioFileFragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        int i = this.type;
        AudioFileFragment audioFileFragment = this.fragment;
        switch (i)
        {
        case 0:
        {
            ErrorBean errorbean = (ErrorBean)obj;
            audioFileFragment.showToast(errorbean.getErrorMsg());
            return;
        }

        default:
        {
            String s = (String)obj;
            if (!TextUtils.isEmpty(s))
            {
                // pendingPath is stored before the query starts, so the fragment keeps the path
                // the async query was made for.
                audioFileFragment.pendingPath = s;
                audioFileFragment.fileTransViewModel.queryAsync(audioFileFragment, s);
                return;
            } else
            {
                audioFileFragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                ToastUtils.dismissLoading();
                return;
            }
        }
        }
    }
}
