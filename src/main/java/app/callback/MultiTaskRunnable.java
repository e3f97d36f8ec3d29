/*
 * A single Runnable that carries two untyped arguments and, chosen by kind, does one of several
 * jobs: finishing a one-click login, starting a file transcription, showing speech results,
 * forwarding a stream event, or re-enabling load-more on a staggered grid. Callers must pass first
 * and second in the types their kind casts to, or run throws ClassCastException.
 */
package app.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.request.AiWriteStreamListener;
import app.ui.ToastUtils;
import com.alibaba.idst.nui.AsrResult;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.mobile.auth.gatewayauth.model.TokenRet;

public final class MultiTaskRunnable implements Runnable {
    /**
     * kind selects the branch in run, and first and second are cast according to it.
     */
    public final int kind;
    public final Object second;
    public final Object first;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                break;
            // Kind 1 expects first to be the token JSON string and second the LoginTokenListener
            // that received it.
            case 1: {
                LoginTokenListener listener;
                String tokenJsonString;
                listener = (LoginTokenListener) second;
                tokenJsonString = (String) first;
                ToastUtils.dismissLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(tokenJsonString);
                    // Only code "600000" continues. The login page is closed and the auth listener
                    // cleared before loginByAccessToken runs. bindMode passes "1" instead of "0"
                    // as its second argument.
                    if ("600000".equals(tokenRet.getCode())) {
                        listener.activity.token = tokenRet.getToken();
                        listener.activity.authHelper.quitLoginPage();
                        listener.activity.authHelper.setAuthListener(null);
                        if (!TextUtils.isEmpty(listener.activity.token)) {
                            LoginActivity loginActivity = listener.activity;
                            if (!loginActivity.bindMode) {
                                LoginActivity.loginByAccessToken(loginActivity, "0", loginActivity.token);
                            } else {
                                LoginActivity.loginByAccessToken(loginActivity, "1", loginActivity.token);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or login errors are only printed, and the loading toast was already
                    // dismissed, so the user sees no message from this branch.
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                AudioFileFragment fragment;
                AudioFileBean audioFileBean;

                fragment = (AudioFileFragment) first;
                audioFileBean = (AudioFileBean) second;
                // Kind 2 expects first to be the fragment and second the audio file. The results
                // list is locked while it is cleared and refilled with the transcriber's 32-byte
                // output code as a string, so code that also locks results never sees it
                // half-filled.
                synchronized (fragment.results) {
                    fragment.results.clear();
                    for (int i = 0; i < 1; i++) {
                        byte[] streamCode = new byte[32];
                        fragment.nui.startFileTranscriber(fragment.buildParams(audioFileBean), streamCode);
                        String code = new String(streamCode);
                        fragment.results.add(code);
                    }
                }
                break;
            }
            case 3:
                // For kinds 3 and 4, first is the fragment and second the AsrResult. For kind 5
                // the order is reversed: first is the event string and second the listener.
                AudioPickFragment.showTranscribeResult((AudioPickFragment) first, (AsrResult) second);
                break;
            case 4:
                AudioTranscribeFragment.showTranscribeResult((AudioTranscribeFragment) first, (AsrResult) second);
                break;
            case 5:
                AiWriteStreamListener.handleEvent((AiWriteStreamListener) second, (String) first);
                break;
            default:
                // Every kind above 5 lands here, so first must be a BaseLoadMoreModule and second
                // a LayoutManager.
                // The load-more check for a staggered grid: when the last completely visible item
                // is not the adapter's last, loading the next page is enabled again. The module
                // keeps both fields private, so they are reached by reflection.
                BaseLoadMoreModule module = (BaseLoadMoreModule) first;
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) second;
                // Each span fills one slot with its last completely visible position, and the
                // largest slot is taken. Example: spans report 7 and 9, so biggest is 9; with 12
                // items, 10 != 12 re-enables load-more. With nothing visible biggest stays -1,
                // which matches only an empty adapter.
                int[] positions = new int[manager.getSpanCount()];
                manager.findLastCompletelyVisibleItemPositions(positions);
                int biggest = -1;
                for (int position : positions) {
                    if (position > biggest) {
                        biggest = position;
                    }
                }
                try {
                    java.lang.reflect.Field adapterField = BaseLoadMoreModule.class.getDeclaredField("baseQuickAdapter");
                    adapterField.setAccessible(true);
                    if (biggest + 1 != ((RecyclerView.Adapter) adapterField.get(module)).getItemCount()) {
                        java.lang.reflect.Field enableField = BaseLoadMoreModule.class.getDeclaredField("mNextLoadEnable");
                        enableField.setAccessible(true);
                        enableField.setBoolean(module, true);
                    }
                } catch (ReflectiveOperationException e) {
                    // If either field cannot be found or set, the error is printed and load-more
                    // is left as it was.
                    e.printStackTrace();
                }
                break;
        }
    }

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * The String overload lets callers pass a String first without a cast; it stores the same
     * fields.
     */
    public MultiTaskRunnable(int kind, String first, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
