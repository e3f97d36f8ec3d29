/*
 * Observes LiveData on behalf of AudioFileFragment, and the type given at construction chooses the
 * behaviour. Type 0 only dismisses the loading dialog. Any other type expects an
 * AsyncProcessResponse and branches on its processState. State "0" starts another round through
 * ResponseMapper(3) on the IO scheduler and delivers it to SwitchListener(12, fragment) on the
 * main thread, until the fragment's asrRetryCount reaches 72. State "2" opens CreateResultActivity
 * with the returned text, and any other state, or a null response, ends with a failure toast.
 */
package app.article;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.callback.SwitchListener;
import app.click.ResponseMapper;
import app.ui.ToastUtils;

import com.normeren.qswrite.mvvm.model.AsyncProcessResponse;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class ProcessStateObserver implements Observer
{
    /**
     * Chooses the branch in onChanged: 0 only dismisses loading, and any other value runs the
     * processing-state handling.
     */
    public final int type;
    public final AudioFileFragment fragment;

    public ProcessStateObserver(AudioFileFragment audioFileFragment, int i)
    {
        type = i;
        fragment = audioFileFragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        int i = type;
        AudioFileFragment audiofilefragment = fragment;
        switch (i)
        {
        case 0:
            ToastUtils.dismissLoading();
            return;

        default:
            // The cast comes before the null check, so a value of another type throws
            // ClassCastException here, while null passes.
            AsyncProcessResponse response = (AsyncProcessResponse)obj;
            if (response != null)
            {
                String processState = response.getProcessState();
                if ("0".equals(processState))
                {
                    // still processing: poll again, at most 72 times
                    if (audiofilefragment.asrRetryCount < 72)
                    {
                        // The counter rises before each new check, so up to 72 further checks run.
                        // The next "0" gives up. Callers reset asrRetryCount to 0 before a new upload
                        // starts.
                        audiofilefragment.asrRetryCount = audiofilefragment.asrRetryCount + 1;
                        Observable<Object> task = Observable.create(new ResponseMapper(3));
                        // Work runs on Schedulers.io() and results arrive on the main thread;
                        // Functions.ON_ERROR_MISSING means an error from this task reaches
                        // RxJava's default error path rather than a toast.
                        task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(new SwitchListener(12, audiofilefragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                        return;
                    } else
                    {
                        // The retry budget is used up, so the spinner stops and a failure toast is
                        // shown.
                        ToastUtils.dismissLoading();
                        audiofilefragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        return;
                    }
                }
                // State "2" is the only state that opens the result screen.
                if ("2".equals(processState))
                {
                    ToastUtils.dismissLoading();
                    String processText = response.getProcessText();
                    if (!TextUtils.isEmpty(processText))
                    {
                        String article = processText;
                        // The text is capped at 20000 characters; for example, 25000 characters
                        // are cut to the first 20000 before going into the Bundle.
                        if (processText.length() > 20000)
                        {
                            article = processText.substring(0, 20000);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "\u6587\u6848\u63d0\u53d6");
                        bundle.putString("article", article);
                        audiofilefragment.openActivity(CreateResultActivity.class, bundle);
                    }
                    // An empty or null processText dismisses loading and returns without a toast.
                    return;
                } else
                {
                    // Any processState other than "0" or "2", including null, ends here, because
                    // both equals checks return false for null.
                    ToastUtils.dismissLoading();
                    audiofilefragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    return;
                }
            } else
            {
                // A null response shows the failure toast first and then dismisses loading.
                audiofilefragment.showToast("\u6587\u6848\u63d0\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                ToastUtils.dismissLoading();
                return;
            }
        }
    }
}
