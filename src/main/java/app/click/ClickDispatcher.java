/*
 * Routes View clicks to per-screen actions. Each ClickDispatcher is built with an integer kind and
 * the screen or dialog object it acts on. onClick switches on kind, casts target to the class that
 * kind expects and runs that screen's action, usually by reading or writing the target's fields
 * and calling its methods. Both fields are final, so a dispatcher stays bound to one action for
 * its life, and a kind paired with a target of another class fails with ClassCastException only
 * when clicked. The default branch also lazily builds a shared Retrofit client and starts an Rx
 * request whose body is mapped by ResponseMapper kind 24.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AudioFileBean;
import com.normeren.qswrite.mvvm.view.activity.AboutActivity;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;
import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;
import com.normeren.qswrite.mvvm.view.adapter.ChoiceAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import databinding.BatchCreateBinding;
import databinding.ActivityChatBinding;
import app.binding.ContinueInputBinding;
import app.databinding.CreateDetailsBinding;
import databinding.TextCompareBinding;
import databinding.TextModifyBinding;
import databinding.TextPolishBinding;
import app.databinding.VideoInputBinding;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.article.OwnerKeyCallback;
import app.article.RecordListFragment;
import app.article.SearchFragment;
import app.article.TxtFileFragment;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.callback.BatchAideListener;
import app.callback.ClearContentCallback;
import app.callback.MultiTaskRunnable;
import app.callback.RecordResultWritingListener;

import app.dialog.BatchAideDialog;
import app.dialog.BindPidFragment;
import app.dialog.ConfirmDialog;
import app.dialog.CouponFragment;
import app.dialog.ExportOptionsFragment;
import app.dialog.MoreOptionsFragment;
import app.dialog.ShareDialog;
import app.dialog.SimpleNoticeFragment;
import app.dialog.VipDialogFragment;

import app.request.MainViewModel;
import app.request.VideoWatermarkCallback;

import api.UserApi;

import app.util.AppInfoUtils;
import app.util.FileUtil;
import app.util.PreferenceStore;

import app.widget.ChoiceItemView;
import app.widget.KeywordInputView;
import app.widget.NumberInputView;

import okhttp3.OkHttpClient;
import app.util.MapUtils;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import com.uber.autodispose.AutoDisposeConverter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Kinds 0 to 24 each have their own case; every other value, negative or above 24, falls to the
 * default branch, which expects an AudioTranscribeFragment target.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the runtime class of target, since nothing
     * checks the pairing at construction.
     */
    public final int kind;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Held as Object and cast inside each case, so the compiler cannot catch a target of the wrong
     * class.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((BaseActivity) target).hideKeyboard();
                return;
            case 1:
                com.normeren.qswrite.mvvm.view.activity.AboutActivity aboutActivity =
                        (com.normeren.qswrite.mvvm.view.activity.AboutActivity) target;
                // Both texts come from string resources, so the page shown changes with the
                // resources. They are passed to WebViewActivity.start as the service URL first,
                // then the protocol string.
                String string = aboutActivity.getResources().getString(R.string.about_protocol);
                String string2 = aboutActivity.getResources().getString(R.string.about_service_url);
                WebViewActivity.start(aboutActivity.context, string2, string);
                return;
            case 2:
                BatchAideActivity batchAideActivity = (BatchAideActivity) target;
                ArrayList arrayList = batchAideActivity.selectedList;
                // Deletion is offered only when at least one record is selected. A null or empty
                // selectedList skips the dialog and shows the toast below instead.
                if (arrayList != null && arrayList.size() > 0) {
                    BatchAideDialog batchAideDialog = new BatchAideDialog(batchAideActivity.context);
                    batchAideDialog.title = batchAideActivity.getResources().getString(R.string.aide_del_tips);
                    batchAideDialog.cancelText = batchAideActivity.getResources().getString(R.string.main_cancel);
                    batchAideDialog.confirmText = batchAideActivity.getResources().getString(R.string.aide_del);
                    // The confirm button is handled by BatchAideListener wrapping the activity, so
                    // the records are removed there, not in this class.
                    batchAideDialog.setOnClickBottomListener(new BatchAideListener(batchAideActivity));
                    batchAideDialog.show();
                    return;
                }
                app.ui.ToastUtils.showToast(batchAideActivity, "请选择需要删除的记录");
                return;
            case 3:
                ((com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity) target).closePage();
                return;
            case 4:
                com.normeren.qswrite.mvvm.view.activity.ChatActivity chatActivity =
                        (com.normeren.qswrite.mvvm.view.activity.ChatActivity) target;
                String obj = ((ActivityChatBinding) chatActivity.binding).inputEdit.getText().toString();
                // inputText is overwritten before the empty check, so even an empty input replaces
                // the previous value.
                chatActivity.inputText = obj;
                if (!TextUtils.isEmpty(obj)) {
                    // The three calls run in this order: post the user's message, rebuild the chat
                    // history, then start the streamed reply. Empty input skips all of them and
                    // the analytics event.
                    chatActivity.sendUserMessage();
                    chatActivity.buildChatHistory();
                    chatActivity.sendMessageStream();
                    app.view.ViewFinder.trackEvent("发送消息");
                    return;
                }
                return;
            case 5:
                com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity createDetailsActivity =
                        (com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity) target;
                // Walks every direct child of contentLayout and resets each form control to its
                // stored value. Children of any other type are left untouched, and nested layouts
                // are not searched.
                for (int i6 = 0; i6 < ((CreateDetailsBinding) createDetailsActivity.binding).contentLayout.
                        getChildCount(); i6++) {
                    View childAt = ((CreateDetailsBinding) createDetailsActivity.binding).
                            contentLayout.getChildAt(i6);
                    if (childAt instanceof ChoiceItemView) {
                        ChoiceItemView choiceItemView = (ChoiceItemView) childAt;
                        String str = choiceItemView.selectedChoice;
                        // The current selection becomes the new default and the adapter's selected
                        // value. notifyDataSetChanged then redraws the rows so the highlight
                        // matches.
                        choiceItemView.defaultChoice = str;
                        ChoiceAdapter choiceAdapter = choiceItemView.adapter;
                        choiceAdapter.selectedValue = str;
                        choiceAdapter.notifyDataSetChanged();
                    } else if (childAt instanceof KeywordInputView) {
                        KeywordInputView keywordInputView = (KeywordInputView) childAt;
                        // Writes the stored content back into the EditText and places the caret
                        // after the last character; for content of length 5, setSelection(5) puts
                        // the cursor at the end.
                        keywordInputView.inputView.setText(keywordInputView.content);
                        keywordInputView.inputView.setSelection(keywordInputView.inputView.getText().length());
                    } else if (childAt instanceof NumberInputView) {
                        NumberInputView numberInputView = (NumberInputView) childAt;
                        // Same restore as the keyword input: the text is replaced by content and
                        // the cursor moved to its end.
                        numberInputView.inputView.setText(numberInputView.content);
                        numberInputView.inputView.setSelection(numberInputView.inputView.getText().length());
                    }
                }
                return;
            case 6:
                ImportDocumentActivity importDocumentActivity = (ImportDocumentActivity) target;
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                intent2.setType("*/*");
                intent2.putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/plain", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                // The picked document comes back to this activity's result handling under request
                // code 100.
                importDocumentActivity.startActivityForResult(intent2, 100);
                return;
            case 7:
                com.normeren.qswrite.mvvm.view.activity.InterestActivity interestActivity =
                        (com.normeren.qswrite.mvvm.view.activity.InterestActivity) target;
                // Navigation runs before closePage, so MainActivity is launched before
                // InterestActivity is closed.
                interestActivity.navigateTo(MainActivity.class);
                interestActivity.closePage();
                return;
            case 8:
                com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity textAbstractActivity =
                        (com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity) target;
                // Pastes from the clipboard. A null or empty clipboard leaves the editor as it
                // was; otherwise the whole text is replaced, not inserted at the cursor, and the
                // caret moves to the end.
                String readClipboard = AppInfoUtils.readClipboard(textAbstractActivity.context);
                if (!TextUtils.isEmpty(readClipboard)) {
                    ((BatchCreateBinding) textAbstractActivity.binding).contentEdit.setText(readClipboard);
                    ((BatchCreateBinding) textAbstractActivity.binding).contentEdit.setSelection(
                            ((BatchCreateBinding) textAbstractActivity.binding).contentEdit.getText().length());
                    return;
                }
                return;
            case 9:
                com.normeren.qswrite.mvvm.view.activity.TextCompareActivity textCompareActivity =
                        (com.normeren.qswrite.mvvm.view.activity.TextCompareActivity) target;
                // Asks for confirmation only when the right-hand editor has text. Clearing is done
                // by ClearContentCallback, constructed with the activity and 2, once the user
                // confirms.
                if (!TextUtils.isEmpty(((TextCompareBinding) textCompareActivity.binding).rightEdit.getText().toString())) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(textCompareActivity.context);
                    confirmDialog.titleText = "提示";
                    confirmDialog.messageText = "确定清空内容？";
                    confirmDialog.setOnClickBottomListener(new ClearContentCallback(textCompareActivity, 2));
                    confirmDialog.show();
                    return;
                }
                return;
            case 10:
                com.normeren.qswrite.mvvm.view.activity.TextModifyActivity textModifyActivity =
                        (com.normeren.qswrite.mvvm.view.activity.TextModifyActivity) target;
                // Same paste flow as kind 8, writing into this screen's editText.
                String readClipboard2 = AppInfoUtils.readClipboard(textModifyActivity.context);
                if (!TextUtils.isEmpty(readClipboard2)) {
                    ((TextModifyBinding) textModifyActivity.binding).editText.setText(readClipboard2);
                    ((TextModifyBinding) textModifyActivity.binding).editText.setSelection(
                            ((TextModifyBinding) textModifyActivity.binding).editText.getText().length());
                    return;
                }
                return;
            case 11:
                com.normeren.qswrite.mvvm.view.activity.TextPolishActivity textPolishActivity =
                        (com.normeren.qswrite.mvvm.view.activity.TextPolishActivity) target;
                // Same paste flow as kind 8, writing into this screen's editText.
                String readClipboard3 = AppInfoUtils.readClipboard(textPolishActivity.context);
                if (!TextUtils.isEmpty(readClipboard3)) {
                    ((TextPolishBinding) textPolishActivity.binding).editText.setText(readClipboard3);
                    ((TextPolishBinding) textPolishActivity.binding).editText.setSelection(
                            ((TextPolishBinding) textPolishActivity.binding).editText.getText().length());
                    return;
                }
                return;
            case 12:
                UpdateActivity updateActivity = (UpdateActivity) target;
                // Creates the download directory when it does not exist, so startDownload runs
                // with the folder in place.
                if (!FileUtil.fileExists(updateActivity.downloadDir)) {
                    FileUtil.makeDirs(updateActivity.downloadDir);
                }
                updateActivity.startDownload();
                return;
            // Kinds 13 to 15 only dismiss their dialog fragment.
            case 13:
                ((VipDialogFragment) target).dismiss();
                return;
            case 14:
                ((BindPidFragment) target).dismiss();
                return;
            case 15:
                ((SimpleNoticeFragment) target).dismiss();
                return;
            case 16:
                ExportOptionsFragment exportOptionsFragment = (ExportOptionsFragment) target;
                // The dialog is dismissed before the listener runs, so the share dialog opened
                // below appears after this one is gone.
                exportOptionsFragment.dismiss();
                ExportOptionsFragment.ExportClickListener exportClickListener = exportOptionsFragment.exportListener;
                if (exportClickListener != null) {
                    // The listener is cast to RecordResultWritingListener; any other
                    // ExportClickListener implementation throws ClassCastException here.
                    RecordResultWritingListener recordResultWritingListener =
                            (RecordResultWritingListener) exportClickListener;
                    RecordResultActivity recordResultActivity = recordResultWritingListener.activity;
                    // exportType is set before showShareDialog so the share step sees the txt
                    // format.
                    recordResultActivity.exportType = "txt";
                    RecordResultActivity.showShareDialog(recordResultActivity);
                    return;
                }
                return;
            case 17:
                CouponFragment couponFragment = (CouponFragment) target;
                couponFragment.dismiss();
                // Only logs the cancel analytics event, with a single btnName entry, when a bottom
                // listener is set; the listener itself is not invoked.
                if (couponFragment.bottomListener != null) {
                    HashMap of = MapUtils.mapOf("btnName", "取消");
                    MobclickAgent.onEventObject(BaseApplication.instance, "vip_center_coupon_dialog_click",
                            of);
                    return;
                }
                return;
            case 18:
                MoreOptionsFragment moreOptionsFragment = (MoreOptionsFragment) target;
                moreOptionsFragment.dismiss();
                MoreOptionsFragment.MoreClickListener moreClickListener =
                        moreOptionsFragment.moreListener;
                if (moreClickListener != null) {
                    ((OwnerKeyCallback) moreClickListener).owner.launchActivity(BatchAideActivity.class);
                    return;
                }
                return;
            case 19:
                ShareDialog shareDialog = (ShareDialog) target;
                shareDialog.dismiss();
                ShareDialog.OnShareClickListener onShareClickListener = shareDialog.shareListener;
                if (onShareClickListener != null) {
                    // Only the copy-link action is delivered. The dialog is dismissed first
                    // whether or not a listener is set.
                    onShareClickListener.onCopyLink();
                    return;
                }
                return;
            case 20:
                ((SearchFragment) target).search();
                return;
            case 21:
                String str2 = AudioFileFragment.TAG;
                AudioFileFragment audioFileFragment = (AudioFileFragment) target;
                // For the volcano speech vendor, a user without the permission is sent to login
                // and the transcription is not started. Other vendors skip this check.
                if ("volcano".equals(PreferenceStore.getString2(audioFileFragment.activity, "speech_vender", ""))) {
                    if (!audioFileFragment.isPermissionGranted()) {
                        audioFileFragment.goToLogin();
                        return;
                    }
                }
                // A visible input view (0 is View.VISIBLE) or a null audioFileBean means there is
                // nothing to transcribe yet.
                if (((VideoInputBinding) audioFileFragment.binding).uploadLayout.getVisibility() == View.VISIBLE || audioFileFragment.audioFileBean == null) {
                    audioFileFragment.showToastOnFragment("请先选择音频");
                    return;
                } else {
                    // One path sets isStart before posting the work to processHandler. The
                    // other resets asrRetryCount to 0 for each new upload before starting it.
                    if (PreferenceStore.isAliSpeech(audioFileFragment.activity)) {
                        AudioFileBean audioFileBean = audioFileFragment.audioFileBean;
                        audioFileFragment.showToastOnActivity("文案识别中...");
                        audioFileFragment.isStart = true;
                        // MultiTaskRunnable kind 2 gets the bean read into the local above, so the
                        // posted work uses the bean as it was at click time even if the field
                        // changes later.
                        audioFileFragment.processHandler.post(new MultiTaskRunnable(2, audioFileFragment, audioFileBean));
                        return;
                    } else {
                        audioFileFragment.asrRetryCount = 0;
                        String filePath = audioFileFragment.audioFileBean.getFilePath();
                        audioFileFragment.showToastOnActivity("音频上传中...");
                        // Uploads the file path of the same bean checked above; the fragment is
                        // passed along with the path.
                        audioFileFragment.fileTransViewModel.uploadMp3(audioFileFragment, filePath);
                        return;
                    }
                }
            case 22:
                TxtFileFragment txtFileFragment = (TxtFileFragment) target;
                // Storage gate: without permission, a stored refuse_storage flag of true leads to
                // the authorization dialog with the storage tips. Otherwise the storage request
                // dialog is shown. In both cases nothing is imported on this click.
                if (!AppInfoUtils.hasStoragePermission(txtFileFragment.activity)) {
                    if (PreferenceStore.getBoolean2(txtFileFragment.activity, "refuse_storage", false)) {
                        txtFileFragment.showAuthorizationDialog(txtFileFragment.requireContext().getString(R.string.permission_storage_tips));
                        return;
                    } else {
                        txtFileFragment.showStorageDialog();
                        return;
                    }
                }
                // The import screen's result returns to this fragment under request code 500.
                txtFileFragment.launchActivityForResult(500, ImportDocumentActivity.class);
                return;
            case 23:
                String str3 = AudioPickFragment.TAG;
                AudioPickFragment audioPickFragment = (AudioPickFragment) target;
                // Same storage gate as kind 22, ending in pickVideo instead of the import screen.
                if (!AppInfoUtils.hasStoragePermission(audioPickFragment.activity)) {
                    if (PreferenceStore.getBoolean2(audioPickFragment.activity, "refuse_storage", false)) {
                        audioPickFragment.showAuthorizationDialog(audioPickFragment.requireContext().getString(R.string.permission_storage_tips));
                        return;
                    } else {
                        audioPickFragment.showStorageDialog();
                        return;
                    }
                }
                audioPickFragment.pickVideo();
                return;
            case 24:
                RecordListFragment recordListFragment = (RecordListFragment) target;
                Bundle bundle2 = new Bundle();
                bundle2.putInt("position", 2);
                recordListFragment.launchActivityWithBundle(MainActivity.class, bundle2);
                return;
            default:
                String str4 = AudioTranscribeFragment.TAG;
                AudioTranscribeFragment audioTranscribeFragment = (AudioTranscribeFragment) target;
                // Steps run in this order: storage permission, vendor login, directory creation,
                // then input and link checks. Each failing step shows a dialog, a login screen or
                // a toast and returns before any network call.
                if (!AppInfoUtils.hasStoragePermission(audioTranscribeFragment.activity)) {
                    if (PreferenceStore.getBoolean2(audioTranscribeFragment.activity, "refuse_storage", false)) {
                        audioTranscribeFragment.showAuthorizationDialog(audioTranscribeFragment.requireContext().getString(R.string.permission_storage_tips));
                        return;
                    } else {
                        audioTranscribeFragment.showStorageDialog();
                        return;
                    }
                }
                if ("volcano".equals(PreferenceStore.getString2(audioTranscribeFragment.activity, "speech_vender", ""))) {
                    if (!audioTranscribeFragment.isPermissionGranted()) {
                        audioTranscribeFragment.goToLogin();
                        return;
                    }
                }
                // appKey and apiUrl are used here as directory paths and created when missing,
                // before the request starts.
                if (!FileUtil.fileExists(audioTranscribeFragment.appKey)) {
                    FileUtil.makeDirs(audioTranscribeFragment.appKey);
                }
                if (!FileUtil.fileExists(audioTranscribeFragment.apiUrl)) {
                    FileUtil.makeDirs(audioTranscribeFragment.apiUrl);
                }
                String obj2 = ((ContinueInputBinding) audioTranscribeFragment.binding).etInput.getText().
                        toString();
                // Empty input shows the add-short-video tip and stops before the link is searched
                // for.
                if (TextUtils.isEmpty(obj2)) {
                    audioTranscribeFragment.showToastOnFragment(audioTranscribeFragment.requireContext().getString(R.
                            string.add_short_video_tips));
                    return;
                }
                // Finds the first link-like run in the pasted text, so share text with words
                // around a link still works. The run stops at the first space, and its last
                // character must come from the narrower final set. A trailing full stop, comma or
                // question mark is therefore dropped. The scheme is optional, but the :// is
                // required.
                Matcher matcher = Pattern.compile("(https|http)?://[-A-Za-z0-9+&@#/%?=~_|!:," +
                        ".;]+[-A-Za-z0-9+&@#/%=~_|]").matcher(obj2);
                // Only the first match is used; any later links in the text are ignored.
                String group = matcher.find() ? matcher.group() : "";
                if (TextUtils.isEmpty(group)) {
                    audioTranscribeFragment.showToastOnFragment("短视频链接有误");
                    return;
                }
                String string3 = PreferenceStore.getString2(audioTranscribeFragment.activity,
                        "qsy_app_id", "");
                String string4 = PreferenceStore.getString2(audioTranscribeFragment.activity,
                        "qsy_app_secret", "");
                // The processing toast is shown on the activity before the request is sent, so it
                // stays visible while the request runs.
                audioTranscribeFragment.showToastOnActivity(audioTranscribeFragment.requireContext().getString(R.string.content_processing));
                MainViewModel mainViewModel = audioTranscribeFragment.flashViewModel;
                // mapOf supplies the appid and appsecret pair, and url is added after it, giving
                // three entries for the request.
                HashMap hashMap = MapUtils.mapOf("appid", string3, "appsecret", string4);
                hashMap.put("url", group);
                // Lazily build the shared client for the video parsing service
                if (RetrofitProvider.retrofitExtra == null) {
                    synchronized (RetrofitProvider.class) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each building a client; only the first to enter builds it.
                        if (RetrofitProvider.retrofitExtra == null) {
                            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                            retrofitBuilder.baseUrl(RetrofitProvider.serverRoot("https://api-sv.videoparse.cn"));
                            Gson gson = new Gson();
                            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            TimeUnit unit = TimeUnit.SECONDS;
                            // Connect, read and write timeouts are 60 seconds each, and OkHttp
                            // retries after a connection failure.
                            OkHttpClient client = builder.connectTimeout(60L, unit)
                                    .readTimeout(60L, unit).writeTimeout(60L, unit)
                                    .retryOnConnectionFailure(true)
                                    .build();
                            Objects.requireNonNull(client, "client == null");
                            retrofitBuilder.client(client);
                            RetrofitProvider.retrofitExtra = retrofitBuilder.build();
                        }
                    }
                }
                Observable<ResponseBody> observable = RetrofitProvider.retrofitExtra.create(UserApi.class).request(hashMap);
                // ResponseMapper kind 24 parses the body with parseVideoWatermarkResponse. The
                // request and parsing run on the io scheduler, and results are delivered on the
                // Android main thread.
                Function<ResponseBody, Object> responseMapper = new ResponseMapper(24);
                Observable<Object> observableObserveOn =
                        observable.map(responseMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The AutoDispose converter created for this fragment scopes the subscription, so
                // the callback is disposed when that scope ends rather than running after it.
                AutoDisposeConverter<Object> lifecycleScope = LifecycleScopes.create(audioTranscribeFragment);
                VideoWatermarkCallback videoWatermarkCallback =
                        new VideoWatermarkCallback(mainViewModel, mainViewModel);
                observableObserveOn.as(lifecycleScope).subscribe(videoWatermarkCallback);
                return;
        }
    }
}
