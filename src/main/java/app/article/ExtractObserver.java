/*
 * Observes results of the asynchronous text extraction for AudioPickFragment. Type 0 only
 * dismisses the loading toast. Any other type reads the process state: "0" schedules another poll
 * through an RxJava chain while the fragment's retryCount is under 72. State "2" opens
 * CreateResultActivity with the extracted text, and any other state or a null response shows a
 * failure toast.
 */
package app.article;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.click.ActionDispatcher;
import app.click.DelayedCallback;
import app.ui.ToastUtils;

import com.normeren.qswrite.mvvm.model.AsyncProcessResponse;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class ExtractObserver implements Observer {
    public final int type;

    public ExtractObserver(AudioPickFragment audioPickFragment, int type) {
        this.type = type;
        this.fragment = audioPickFragment;
    }

    public final AudioPickFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AudioPickFragment audioPickFragment = this.fragment;
        switch (type) {
            case 0:
                ToastUtils.dismissLoading();
                break;
            default:
                AsyncProcessResponse asyncProcessResponse = (AsyncProcessResponse) obj;
                if (asyncProcessResponse != null) {
                    String processState = asyncProcessResponse.getProcessState();
                    if ("0".equals(processState)) {
                        // Extraction still running: poll again, at most 72 times
                        int retryCount = audioPickFragment.retryCount;
                        // retryCount is incremented before each poll, so counting from 0, at most
                        // 72 polls are scheduled; a response that arrives with retryCount at 72
                        // ends in the failure toast instead.
                        if (retryCount < 72) {
                            int i = retryCount + 1;
                            audioPickFragment.retryCount = i;
                            // The chain subscribes on the io scheduler and observes on the main
                            // thread, so ActionDispatcher runs on the main thread when the
                            // DelayedCallback source emits.
                            Observable.create(new DelayedCallback(2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<Object>(new ActionDispatcher(8, audioPickFragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                            break;
                        } else {
                            ToastUtils.dismissLoading();
                            audioPickFragment.showToastOnFragment("文案提取失败，请稍后重试");
                            break;
                        }
                    } else if ("2".equals(processState)) {
                        ToastUtils.dismissLoading();
                        String processText = asyncProcessResponse.getProcessText();
                        // When state "2" comes with empty text, the loading toast is gone but
                        // nothing opens and no message shows.
                        if (!TextUtils.isEmpty(processText)) {
                            // Caps the article at 20000 characters: 26000 characters of extracted
                            // text pass on only their first 20000.
                            if (processText.length() > 20000) {
                                processText = processText.substring(0, 20000);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "文案提取");
                            bundle.putString("article", processText);
                            audioPickFragment.launchActivityWithBundle(CreateResultActivity.class, bundle);
                            break;
                        }
                    } else {
                        ToastUtils.dismissLoading();
                        audioPickFragment.showToastOnFragment("文案提取失败，请稍后再试");
                        break;
                    }
                } else {
                    audioPickFragment.showToastOnFragment("文案提取失败，请稍后再试");
                    ToastUtils.dismissLoading();
                    break;
                }
        }
    }
}
