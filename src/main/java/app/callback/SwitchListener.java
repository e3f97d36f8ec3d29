/*
 * Bundles many small callbacks into one class: item-click, RxJava consumer and function,
 * answer-pick, FFmpegKit completion, bind-pid and SSE factory interfaces. Each method casts the
 * shared target to the type its kind expects. The constructor pairs a kind with a target, and that
 * pairing must match the method that will be called. In onItemClick, accept and onAnswerClick, any
 * unlisted kind falls to the default branch, so a mismatched pair ends in a ClassCastException.
 * apply on a value, the FFmpeg callback and newEventSource ignore kind and depend only on the
 * target's type.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import app.article.AideFragment;
import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.CreateFragment;
import app.article.RecordListFragment;
import app.article.ResultTask;
import app.dialog.AnswerPickerFragment;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import app.util.MapUtils;
import app.view.ViewFinder;
import app.ui.ToastUtils;
import app.util.FileUtil;
import app.widget.ChoiceItemView;
import binding.SmartCreateBinding;
import databinding.ActivityInterestBinding;
import databinding.BatchCreateBinding;
import databinding.TextContinueBinding;
import databinding.TextKeywordBinding;
import databinding.TextModifyBinding;
import databinding.TextPolishBinding;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public final class SwitchListener implements com.chad.library.adapter.base.listener.OnItemClickListener, io.reactivex.functions.Consumer<Object>, app.dialog.AnswerPickerFragment.OnAnswerClickListener, FFmpegSessionCompleteCallback, app.dialog.BindPidFragment.BindPidListener, io.reactivex.functions.Function<Object, Object>, okhttp3.sse.EventSource.Factory {
    public final int kind;
    public final Object target;
    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        // Each case reads the tapped item from adapter.getData() at position. Cases 1, 9 and 15
        // first check the position against their own list; the other cases index directly.
        switch (kind) {
            case 0 -> {
                com.normeren.qswrite.mvvm.view.activity.ChatActivity activity = (com.normeren.qswrite.mvvm.view.activity.ChatActivity) target;
                // Tapping a sample question sends it as if it had been typed. The empty check
                // stops a blank list entry from starting a request.
                String data = (String) adapter.getData().get(position);
                activity.inputText = data;
                if (!TextUtils.isEmpty(activity.inputText)) {
                    activity.sendUserMessage();
                    activity.buildChatHistory();
                    activity.sendMessageStream();
                    // Logged under the event name "示例" ("example") only when a message was
                    // actually sent.
                    ViewFinder.trackEvent("示例");
                }
            }
            case 1 -> {
                com.normeren.qswrite.mvvm.view.activity.InterestActivity activity = (com.normeren.qswrite.mvvm.view.activity.InterestActivity) target;
                // Multi-select toggle: selectedItems is kept in step with each item's selected
                // flag. The bounds check uses activity.list, so the adapter is expected to show
                // that same list.
                if (activity.list.size() != 0 && position >= 0 && position < activity.list.size()) {
                    com.normeren.qswrite.mvvm.model.InterestResponse data = (com.normeren.qswrite.mvvm.model.InterestResponse) adapter.getData().get(position);
                    if (data.isSelected()) {
                        data.setSelected(false);
                        if (activity.selectedItems.contains(data)) {
                            activity.selectedItems.remove(data);
                        }
                    } else {
                        data.setSelected(true);
                        activity.selectedItems.add(data);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // The submit button gets the active background only while at least one item is
                    // selected, and turns gray when the last one is cleared.
                    if (activity.selectedItems.size() > 0) {
                        ((ActivityInterestBinding) activity.binding).tvSubmit.setBackgroundResource(R.drawable.bg_add_btn);
                    } else {
                        ((ActivityInterestBinding) activity.binding).tvSubmit.setBackgroundResource(R.drawable.bg_round_gray_95);
                    }
                }
            }
            case 9 -> {
                AnswerPickerFragment fragment = (AnswerPickerFragment) target;
                if (fragment.answers.size() != 0 && position >= 0 && position < fragment.answers.size()) {
                    com.normeren.qswrite.mvvm.model.AnswerResponse answerBean = (com.normeren.qswrite.mvvm.model.AnswerResponse) adapter.getData().get(position);
                    // Single choice: only the tapped index ends up selected, and every other
                    // answer is cleared.
                    for (int i = 0; i < fragment.answers.size(); i++) {
                        if (i == position) {
                            fragment.answers.get(i).setSelected(true);
                        } else {
                            fragment.answers.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The dialog is dismissed before the listener runs. A null answerListener
                    // means the pick is simply not reported.
                    fragment.dismiss();
                    if (fragment.answerListener != null) {
                        fragment.answerListener.onAnswerClick(answerBean);
                    }
                }
            }
            case 10 -> {
                AideFragment fragment = (AideFragment) target;
                // Signed-out users are sent to login and the tap does nothing else. Signed-in taps
                // request details for the item's smartid and log its nickname as the event name.
                if (!fragment.isLoggedIn()) {
                    fragment.toLogin();
                } else {
                    com.normeren.qswrite.mvvm.model.AideResponse aide = (com.normeren.qswrite.mvvm.model.AideResponse) adapter.getData().get(position);
                    String id = aide.getSmartid();
                    String title = aide.getNickname();
                    fragment.requestOppositeInfo(id);
                    ViewFinder.trackEvent(title);
                }
            }
            case 11 -> {
                CreateFragment fragment = (CreateFragment) target;
                com.normeren.qswrite.mvvm.model.CreateTypeResponse createType = (com.normeren.qswrite.mvvm.model.CreateTypeResponse) adapter.getData().get(position);
                if (createType != null) {
                    // CreateDetailsActivity receives the category name, icon and domain id under
                    // catName, catIcon and doMainId. The same name is sent as btnName in the
                    // create_page_click analytics event.
                    Bundle bundle = new Bundle();
                    bundle.putString("catName", createType.getCname());
                    bundle.putString("catIcon", createType.getIcon());
                    bundle.putString("doMainId", createType.getDomainid());
                    fragment.launchActivityWithBundle(com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity.class, bundle);
                    HashMap eventParams = MapUtils.mapOf("btnName", createType.getCname());
                    MobclickAgent.onEventObject(BaseApplication.appContext, "create_page_click", eventParams);
                }
            }
            case 15 -> {
                RecordListFragment fragment = (RecordListFragment) target;
                if (fragment.records.size() != 0 && position >= 0 && position < fragment.records.size()) {
                    ChatListBean data = (ChatListBean) adapter.getData().get(position);
                    String chatId = data.getChatid();
                    String oppositeId = data.getOppositeid();
                    String oppositeName = data.getAinickname();

                    // These bundle keys, spelled exactly chatId, oppositeId and nikeName, must
                    // match what the opened ChatActivity reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", chatId);
                    bundle.putString("oppositeId", oppositeId);
                    bundle.putString("nikeName", oppositeName);
                    fragment.launchActivityWithBundle(com.normeren.qswrite.mvvm.view.activity.ChatActivity.class, bundle);
                }
            }
            default -> {
                // Any other kind treats target as a ChoiceItemView. The tapped string becomes both
                // its defaultChoice and the adapter's selectedValue, and then the whole list is
                // redrawn.
                ChoiceItemView view2 = (ChoiceItemView) target;
                String value = (String) adapter.getData().get(position);
                view2.defaultChoice = value;
                view2.adapter.selectedValue = value;
                view2.adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public final void accept(Object t) {
        // Serves two RxJava consumers: kind 2 is an error handler, and any other kind receives a
        // Boolean tick for AudioFileFragment.
        switch (kind) {
            case 2 -> {
                PopularizeActivity activity = (PopularizeActivity) target;
                // The same generic error message is shown whatever the throwable holds.
                Throwable throwable = (Throwable) t;
                ToastUtils.showError();
            }
            default -> {
                AudioFileFragment fragment = (AudioFileFragment) target;
                Boolean isPermitted = (Boolean) t;
                String tag = AudioFileFragment.TAG;
                // The poll timer's true queries the job again under its async id (pendingPath).
                // A null Boolean would throw on unboxing.
                if (isPermitted) {
                    String path = fragment.pendingPath;
                    fragment.fileTransViewModel.queryAsync(fragment, path);
                }
            }
        }
    }
    @Override
    public final Object apply(Object t) {
        // Used as an RxJava map step: target is the destination path, the response body's byte
        // stream is written there, and FileUtil's return value becomes the next item. kind is not
        // consulted.
        String filePath = (String) target;
        ResponseBody body = (ResponseBody) t;
        return FileUtil.writeStreamToFile(body.byteStream(), filePath);
    }
    @Override
    public final void onAnswerClick(AnswerResponse answerResponse) {
        switch (kind) {
            // Every case does the same thing for its own screen: store the picked answer, copy its
            // companytype into companyType and show its companyname. The default covers
            // TextPolishActivity, so any kind outside 3 to 7 lands there.
            case 3 -> {
                SmartCreateActivity activity = (SmartCreateActivity) target;
                activity.selectedCompany = answerResponse;
                activity.companyType = activity.selectedCompany.getCompanytype();
                ((SmartCreateBinding) activity.binding).tvCompanyName.setText(activity.selectedCompany.getCompanyname());
            }
            case 4 -> {
                com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity activity = (com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity) target;
                activity.currentAnswer = answerResponse;
                activity.companyType = activity.currentAnswer.getCompanytype();
                ((BatchCreateBinding) activity.binding).companyNameText.setText(activity.currentAnswer.getCompanyname());
            }
            case 5 -> {
                com.normeren.qswrite.mvvm.view.activity.TextContinueActivity activity = (com.normeren.qswrite.mvvm.view.activity.TextContinueActivity) target;
                activity.currentAnswer = answerResponse;
                activity.companyType = activity.currentAnswer.getCompanytype();
                ((TextContinueBinding) activity.binding).companyNameText.setText(activity.currentAnswer.getCompanyname());
            }
            case 6 -> {
                com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity activity = (com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity) target;
                activity.selectedAnswer = answerResponse;
                activity.companyType = activity.selectedAnswer.getCompanytype();
                ((TextKeywordBinding) activity.binding).companyNameText.setText(activity.selectedAnswer.getCompanyname());
            }
            case 7 -> {
                com.normeren.qswrite.mvvm.view.activity.TextModifyActivity activity = (com.normeren.qswrite.mvvm.view.activity.TextModifyActivity) target;
                activity.selectedAnswer = answerResponse;
                activity.companyType = activity.selectedAnswer.getCompanytype();
                ((TextModifyBinding) activity.binding).companyNameText.setText(activity.selectedAnswer.getCompanyname());
            }
            default -> {
                com.normeren.qswrite.mvvm.view.activity.TextPolishActivity activity = (com.normeren.qswrite.mvvm.view.activity.TextPolishActivity) target;
                activity.selectedAnswer = answerResponse;
                activity.companyType = activity.selectedAnswer.getCompanytype();
                ((TextPolishBinding) activity.binding).companyNameText.setText(activity.selectedAnswer.getCompanyname());
            }
        }
    }
    @Override
    public final void apply(FFmpegSession event) {
        AudioPickFragment fragment = (AudioPickFragment) target;
        String tag = AudioPickFragment.TAG;
        // The FFmpeg session result is handed to the fragment's activity on the UI thread as
        // ResultTask kind 2, so any view changes it makes run on the main thread.
        fragment.activity.runOnUiThread(new ResultTask(2, fragment, event));
    }
    @Override
    public final EventSource newEventSource(Request request, EventSourceListener listener) {
        // A new SSE factory is built from the OkHttpClient target on each call, and the request
        // and listener are passed through unchanged.
        return EventSources.createFactory((OkHttpClient) target).newEventSource(request, listener);
    }
    /**
     * Both values are final, so one instance keeps one role for its whole life.
     */
    public SwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
