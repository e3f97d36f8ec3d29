/*
 * A single click listener stands in for many screens and dialogs: the integer kind picks a branch
 * in onClick, and that branch casts target to the one type it expects. Most branches follow a few
 * patterns. Some dismiss a dialog and pass the click on to the listener stored in that dialog.
 * Some open a confirmation dialog whose bottom-button callback holds the screen and does the real
 * work. Others paste clipboard text into an input, or check storage or recording permission before
 * file work. Each kind must be paired with a target of the matching type, because a mismatch fails
 * only when the click arrives.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.model.TxtFileBean;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;
import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.click.ActionDispatcher;
import app.click.ResponseMapper;
import app.dialog.AgreeDialog;
import app.dialog.BatchAideDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ActionHintFragment;
import app.dialog.CouponDialogFragment;
import app.dialog.CouponFragment;
import app.dialog.ExportOptionsFragment;
import app.dialog.MoreOptionsFragment;
import app.dialog.NoticeDialog;
import app.dialog.NumWordsDialogFragment;
import app.dialog.ShareDialog;
import app.dialog.ToneSelectFragment;
import app.dialog.VipDialogFragment;
import app.dialog.WithdrawOrderFragment;
import app.article.AideFragment;
import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.AudioTranscribeFragment;
import app.article.ClearChatCallback;
import app.article.ClearInputCallback;
import app.article.OwnerKeyCallback;
import app.article.RecordExportFragment;
import app.article.RecordListFragment;
import app.article.TxtFileFragment;
import databinding.BatchAideBinding;
import databinding.BatchCreateBinding;
import app.binding.ContinueInputBinding;
import app.databinding.CreateAideBinding;
import databinding.KeywordInputBinding;
import app.binding.ModifyInputBinding;
import databinding.ActivityOpenVipBinding;
import app.databinding.SpeechInputBinding;
import databinding.TextContinueBinding;
import databinding.TextKeywordBinding;
import databinding.TextModifyBinding;
import databinding.TextPolishBinding;
import app.binding.VideoInputBinding;
import app.util.MapUtils;
import app.view.ViewFinder;
import app.util.AppInfoUtils;
import app.util.FileUtil;
import app.util.PreferenceStore;
import app.ui.ToastUtils;
import com.arthenica.ffmpegkit.FFmpegKit;

/**
 * Each instance is fixed to one kind and one target when built, so many views can share the same
 * class while each keeps its own behaviour.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Cases 0 to 27 have their own branches; any other value falls to the default branch, which
     * casts target to BaseLoadMoreModule.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind; onClick casts it without checking, so a wrong pairing
     * throws ClassCastException on the first click, not at construction.
     */
    public final Object target;

    /**
     * Every branch ends in return, so a click runs exactly one behaviour and nothing after the
     * switch.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Select-all toggle: the button's selected state records whether everything is
                // chosen, so a click on a selected button clears all and a click on an unselected
                // one selects all.
                final BatchAideActivity batchAideActivity = (BatchAideActivity) target;
                if (((BatchAideBinding) batchAideActivity.binding).selectAllButton.isSelected()) {
                    ((BatchAideBinding) batchAideActivity.binding).selectAllButton.setSelected(false);
                    // The list is cleared in both paths; in the select path it is then refilled
                    // from dataList, so it never collects duplicates across repeated taps.
                    batchAideActivity.selectedList.clear();
                    Iterator<ChatListBean> it = batchAideActivity.dataList.iterator();
                    while (it.hasNext()) {
                        // Each item's own flag is reset too, since row check marks are drawn from
                        // the item flags, not from selectedList.
                        it.next().setSelected(false);
                    }
                } else {
                    ((BatchAideBinding) batchAideActivity.binding).selectAllButton.setSelected(true);
                    batchAideActivity.selectedList.clear();
                    Iterator<ChatListBean> it2 = batchAideActivity.dataList.iterator();
                    while (it2.hasNext()) {
                        it2.next().setSelected(true);
                    }
                    // After this, selectedList holds the same item objects as dataList, so both
                    // lists see any later change to an item's flag.
                    batchAideActivity.selectedList.addAll(batchAideActivity.dataList);
                }
                // A full refresh is used because every row's flag may have changed.
                batchAideActivity.adapter.notifyDataSetChanged();
                return;
            case 1:
                BatchCreateActivity batchCreateActivity = (BatchCreateActivity) target;
                // Only the size of this list is checked here; the deletion itself is left to
                // BatchDeleteListener, which holds the activity.
                ArrayList arrayList = batchCreateActivity.selectedList;
                // A null or empty list falls through to the toast asking the user to choose
                // records, so the delete dialog only opens with at least one record selected.
                if (arrayList != null && arrayList.size() > 0) {
                    BatchAideDialog batchAideDialog = new BatchAideDialog(batchCreateActivity.context);
                    batchAideDialog.title = batchCreateActivity.getResources().getString(2131755425);
                    batchAideDialog.cancelText = batchCreateActivity.getResources().getString(2131755118);
                    batchAideDialog.confirmText = batchCreateActivity.getResources().getString(2131755424);
                    // The dialog only shows the prompt; the choice between confirm and cancel is
                    // delivered to BatchDeleteListener.
                    batchAideDialog.setOnClickBottomListener(new BatchDeleteListener(batchCreateActivity));
                    batchAideDialog.show();
                    return;
                }
                ToastUtils.showToast(batchCreateActivity, "请选择需要删除的记录");
                return;
            case 2:
                // Returns to the default cover: hides the custom cover area, shows the add-cover
                // icon and marks the first cover entry selected.
                CreateAideActivity createAideActivity = (CreateAideActivity) target;
                ((CreateAideBinding) createAideActivity.binding).customCoverGroup.setVisibility(View.GONE);
                ((CreateAideBinding) createAideActivity.binding).addCoverIcon.setVisibility(View.VISIBLE);
                // This requires coverList to have at least one entry; if it is empty, get(0)
                // throws IndexOutOfBoundsException.
                createAideActivity.coverList.get(0).setSelected(true);
                // avatarUrl takes the first entry's curl value, so the saved avatar matches the
                // entry just highlighted.
                createAideActivity.avatarUrl = createAideActivity.coverList.get(0).getCurl();
                createAideActivity.coverAdapter.notifyDataSetChanged();
                return;
            case 3:
                LogOffActivity logOffActivity = (LogOffActivity) target;
                // This click only asks for confirmation; whatever follows the user's answer is
                // done by LogOffCallback, which holds the activity.
                final ConfirmDialog confirmDialog = new ConfirmDialog(logOffActivity.context);
                confirmDialog.titleText = logOffActivity.getResources().getString(2131755257);
                confirmDialog.messageText = logOffActivity.getResources().getString(2131755258);
                confirmDialog.cancelText = logOffActivity.getResources().getString(2131755118);
                confirmDialog.confirmText = logOffActivity.getResources().getString(2131755422);
                confirmDialog.setOnClickBottomListener(new LogOffCallback(logOffActivity));
                confirmDialog.show();
                return;
            case 4:
                RecordResultActivity recordResultActivity = (RecordResultActivity) target;
                // Without storage permission, export is never offered on this click. The
                // "refuse_storage" flag picks the prompt: true shows the authorization dialog with
                // a resource message, while false (also the value when the flag is missing) shows
                // the storage request dialog.
                if (!AppInfoUtils.hasStoragePermission(recordResultActivity.context)) {
                    if (PreferenceStore.getBoolean2(recordResultActivity.context, "refuse_storage", false)) {
                        recordResultActivity.showAuthorizationDialog(recordResultActivity.getResources().getString(2131755058));
                        return;
                    } else {
                        recordResultActivity.showStorageDialog();
                        return;
                    }
                }
                // With no extra text there is nothing to export, so a null or empty value ends the
                // click silently.
                if (TextUtils.isEmpty(recordResultActivity.extra)) {
                    return;
                }
                ExportOptionsFragment exportOptionsFragment = new ExportOptionsFragment();
                exportOptionsFragment.setArguments(new Bundle());
                // The export choice goes to RecordResultWritingListener; case 13 later casts the
                // sheet's listener back to this type to reach this activity.
                exportOptionsFragment.setOnExportClickListener(new RecordResultWritingListener(recordResultActivity));
                exportOptionsFragment.show(recordResultActivity.getSupportFragmentManager(), "ExportDialogFragment");
                return;
            case 5:
                TextAbstractActivity textAbstractActivity = (TextAbstractActivity) target;
                // The binding is read as BatchCreateBinding here, so the activity's binding must
                // really be of that type for this cast to succeed.
                String abstractText = ((BatchCreateBinding) textAbstractActivity.binding).contentEdit.getText().toString();
                // content is overwritten on every click, even with an empty string, because the
                // assignment comes before the emptiness check.
                textAbstractActivity.content = abstractText;
                // Empty input needs no clearing, so no dialog opens; for non-empty input, the
                // clearing is left to TextAbstractDialogCallback.
                if (TextUtils.isEmpty(abstractText)) {
                    return;
                }
                ConfirmDialog confirmDialog2 = new ConfirmDialog(textAbstractActivity.context);
                confirmDialog2.titleText = "提示";
                confirmDialog2.messageText = "确定清空内容？";
                confirmDialog2.setOnClickBottomListener(new TextAbstractDialogCallback(textAbstractActivity));
                confirmDialog2.show();
                return;
            case 6:
                TextContinueActivity textContinueActivity = (TextContinueActivity) target;
                // Paste from the clipboard: a null or empty clipboard leaves the current input
                // unchanged.
                String continueText = AppInfoUtils.getClipboardText(textContinueActivity.context);
                if (TextUtils.isEmpty(continueText)) {
                    return;
                }
                ((TextContinueBinding) textContinueActivity.binding).contentEdit.setText(continueText);
                EditText continueInput = ((TextContinueBinding) textContinueActivity.binding).contentEdit;
                // The caret moves to the end of the pasted text; for example, pasting "abc" places
                // the selection at index 3.
                continueInput.setSelection(continueInput.getText().length());
                return;
            case 7:
                TextKeywordActivity textKeywordActivity = (TextKeywordActivity) target;
                // Same paste behaviour as case 6, writing into the keyword screen's editText.
                String keywordText = AppInfoUtils.getClipboardText(textKeywordActivity.context);
                if (TextUtils.isEmpty(keywordText)) {
                    return;
                }
                ((TextKeywordBinding) textKeywordActivity.binding).editText.setText(keywordText);
                EditText keywordInput = ((TextKeywordBinding) textKeywordActivity.binding).editText;
                // The cursor is placed after the last pasted character, so further typing appends.
                keywordInput.setSelection(keywordInput.getText().length());
                return;
            case 8:
                TextModifyActivity textModifyActivity = (TextModifyActivity) target;
                String modifyText = ((TextModifyBinding) textModifyActivity.binding).editText.getText().toString();
                // inputText is stored before the emptiness check, as in case 5, so it always
                // mirrors the field at the time of the click.
                textModifyActivity.inputText = modifyText;
                if (TextUtils.isEmpty(modifyText)) {
                    return;
                }
                // Non-empty input asks for confirmation; the clearing is left to
                // TextModifyCallback.
                ConfirmDialog confirmDialog3 = new ConfirmDialog(textModifyActivity.context);
                confirmDialog3.titleText = "提示";
                confirmDialog3.messageText = "确定清空内容？";
                confirmDialog3.setOnClickBottomListener(new TextModifyCallback(textModifyActivity));
                confirmDialog3.show();
                return;
            case 9:
                TextPolishActivity textPolishActivity = (TextPolishActivity) target;
                String polishText = ((TextPolishBinding) textPolishActivity.binding).editText.getText().toString();
                // Same store-then-confirm order as cases 5 and 8, here for the polish screen.
                textPolishActivity.inputText = polishText;
                if (TextUtils.isEmpty(polishText)) {
                    return;
                }
                ConfirmDialog confirmDialog4 = new ConfirmDialog(textPolishActivity.context);
                confirmDialog4.titleText = "提示";
                confirmDialog4.messageText = "确定清空内容？";
                // TextPolishDialogListener receives the answer and does the clearing.
                confirmDialog4.setOnClickBottomListener(new TextPolishDialogListener(textPolishActivity));
                confirmDialog4.show();
                return;
            case 10:
                VipDialogFragment vipDialogFragment = (VipDialogFragment) target;
                // The dialog is dismissed first, so it closes even when no listener is attached.
                vipDialogFragment.dismiss();
                VipDialogFragment.OnOpenVipListener openVipListener = vipDialogFragment.listener;
                if (openVipListener != null) {
                    // The listener is assumed to be an ActionDispatcher whose target is the
                    // OpenVipActivity that opened this dialog.
                    OpenVipActivity openVipActivity = (OpenVipActivity) ((ActionDispatcher) openVipListener).target;
                    ((ActivityOpenVipBinding) openVipActivity.binding).agreeCheckBox.setChecked(true);
                    // When vipType is "4", a toast replaces the order; any other value, including
                    // null, creates an order from the viptype and time fields.
                    if (!"4".equals(openVipActivity.vipType)) {
                        openVipActivity.createOrder(openVipActivity.viptype, openVipActivity.time);
                    } else {
                        ToastUtils.showToast(openVipActivity, "您已是永久VIP");
                    }
                    // The event is recorded in both outcomes, whether or not an order was created.
                    ViewFinder.trackEvent("立即开通");
                    return;
                }
                return;
            case 11:
                AgreeDialog agreeDialog = (AgreeDialog) target;
                // WebViewActivity is started with two string resources as its arguments; the
                // agreement dialog itself stays open.
                WebViewActivity.start(agreeDialog.activity, agreeDialog.requireContext().getString(2131755350), agreeDialog.requireContext().getString(2131755352));
                return;
            case 12:
                ((ActionHintFragment) target).dismiss();
                return;
            case 13:
                ExportOptionsFragment exportOptionsFragment2 = (ExportOptionsFragment) target;
                // Copy option of the export sheet: it dismisses the sheet, then reaches
                // RecordResultActivity through the listener that case 4 set.
                exportOptionsFragment2.dismiss();
                ExportOptionsFragment.ExportClickListener exportClickListener = exportOptionsFragment2.exportListener;
                if (exportClickListener != null) {
                    RecordResultWritingListener exportCallback = (RecordResultWritingListener) exportClickListener;
                    RecordResultActivity recordResultActivity2 = exportCallback.activity;
                    // copyText's boolean result picks which toast appears: copy succeeded or copy
                    // failed.
                    if (AppInfoUtils.copyText(recordResultActivity2.context, recordResultActivity2.extra)) {
                        ToastUtils.showToast(exportCallback.activity, "复制文本成功");
                        return;
                    } else {
                        ToastUtils.showToast(exportCallback.activity, "复制文本失败");
                        return;
                    }
                }
                return;
            case 14:
                CouponFragment couponFragment = (CouponFragment) target;
                // Coupon claim: the dialog closes first, then an OpenVipCallback listener supplies
                // the activity and the coupon tag.
                couponFragment.dismiss();
                CouponFragment.CouponBottomClickListener couponBottomClickListener = couponFragment.bottomListener;
                if (couponBottomClickListener != null) {
                    OpenVipCallback couponCallback = (OpenVipCallback) couponBottomClickListener;
                    OpenVipActivity openVipActivity2 = couponCallback.activity;
                    String tag = couponCallback.tag;
                    // Loading is shown before the request so the user sees progress while
                    // useCoupon runs with this tag.
                    openVipActivity2.showLoading();
                    openVipActivity2.couponViewModel.useCoupon(openVipActivity2, tag);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("btnName", "立即领取");
                    // The analytics event is sent with the application context and a map holding
                    // only btnName.
                    MobclickAgent.onEventObject(BaseApplication.appContext, "vip_center_coupon_dialog_click", hashMap);
                    return;
                }
                return;
            case 15:
                MoreOptionsFragment moreOptionsFragment = (MoreOptionsFragment) target;
                // After the menu closes, OwnerKeyCallback supplies the record list fragment and
                // the key of the chosen item.
                moreOptionsFragment.dismiss();
                MoreOptionsFragment.MoreClickListener moreClickListener = moreOptionsFragment.moreListener;
                if (moreClickListener != null) {
                    OwnerKeyCallback ownerKeyCallback = (OwnerKeyCallback) moreClickListener;
                    RecordListFragment owner = ownerKeyCallback.owner;
                    String key = ownerKeyCallback.key;
                    BatchAideDialog batchAideDialog2 = new BatchAideDialog(owner.context);
                    // The title and button strings come from the same three resources as the batch
                    // delete in case 1.
                    batchAideDialog2.title = owner.requireContext().getString(2131755425);
                    batchAideDialog2.cancelText = owner.requireContext().getString(2131755118);
                    batchAideDialog2.confirmText = owner.requireContext().getString(2131755424);
                    // ClearChatCallback receives both the fragment and the key, so confirming acts
                    // on that one item.
                    batchAideDialog2.setOnClickBottomListener(new ClearChatCallback(owner, key));
                    batchAideDialog2.show();
                    return;
                }
                return;
            case 16:
                CouponDialogFragment couponDialogFragment = (CouponDialogFragment) target;
                couponDialogFragment.dismiss();
                CouponDialogFragment.BottomClickListener bottomClickListener = couponDialogFragment.bottomListener;
                if (bottomClickListener != null) {
                    // The listener is MainActivity's own callback; count the cancelled coupon dialogs for logged-in users
                    MainActivity.CouponListener couponDialogListener = (MainActivity.CouponListener) bottomClickListener;
                    MainActivity mainActivity = couponDialogListener.activity;
                    // The counter under "coupon_count" only rises for logged-in users; a missing
                    // value counts as 0, so the first cancel stores 1, and a stored 2 becomes 3.
                    if (PreferenceStore.isLoggedIn(mainActivity)) {
                        int count = PreferenceStore.getInt2(couponDialogListener.activity.context, 0, "coupon_count") + 1;
                        PreferenceStore.putInt(couponDialogListener.activity.context, count, "coupon_count");
                    }
                    // The cancel event is sent on every click, whether or not the user is logged
                    // in.
                    HashMap map = MapUtils.mapOf("btnName", "取消");
                    MobclickAgent.onEventObject(BaseApplication.appContext, "new_coupon_dialog_click", map);
                    return;
                }
                return;
            case 17:
                NumWordsDialogFragment numWordsDialogFragment = (NumWordsDialogFragment) target;
                // Resets the word-count choice: an empty selection, the input icon shown again,
                // and the adapter told the empty value.
                numWordsDialogFragment.selectedNum = "";
                ((KeywordInputBinding) numWordsDialogFragment.binding).ivInputIcon.setVisibility(View.VISIBLE);
                // The adapter receives the same empty string just stored in the fragment, so the
                // two stay in step.
                numWordsDialogFragment.paramAdapter.setSelectedValue(numWordsDialogFragment.selectedNum);
                return;
            case 18:
                ShareDialog shareDialog = (ShareDialog) target;
                // Moments share: the dialog closes first, then onMomentsShare is called only when
                // a listener is set.
                shareDialog.dismiss();
                ShareDialog.OnShareClickListener onShareClickListener = shareDialog.shareListener;
                if (onShareClickListener != null) {
                    onShareClickListener.onMomentsShare();
                    return;
                }
                return;
            case 19:
                NoticeDialog noticeDialog = (NoticeDialog) target;
                // The dialog closes first, then onNegative is called on the bottom listener if one
                // is attached.
                noticeDialog.dismiss();
                NoticeDialog.OnClickBottomListener onClickBottomListener = noticeDialog.bottomListener;
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegative();
                    return;
                }
                return;
            case 20:
                ToneSelectFragment toneSelectFragment = (ToneSelectFragment) target;
                // Same reset as case 17, here for the tone choice: empty value, check icon shown,
                // and the adapter given the empty string.
                toneSelectFragment.selectedTone = "";
                ((ModifyInputBinding) toneSelectFragment.binding).ivCheck.setVisibility(View.VISIBLE);
                toneSelectFragment.adapter.setSelectedValue(toneSelectFragment.selectedTone);
                return;
            case 21:
                ((WithdrawOrderFragment) target).dismiss();
                return;
            case 22:
                final AideFragment aideFragment = (AideFragment) target;
                // Opens the assistant creation screen and records an event, without waiting for
                // any result.
                aideFragment.launchActivity(CreateAideActivity.class);
                ViewFinder.trackEvent("创建助手");
                return;
            case 23:
                final AudioFileFragment audioFileFragment = (AudioFileFragment) target;
                // Same storage check as case 4, with the two branches in the opposite order:
                // refuse_storage false shows the request dialog, true shows the authorization
                // dialog.
                if (!AppInfoUtils.hasStoragePermission(audioFileFragment.context)) {
                    if (!PreferenceStore.getBoolean2(audioFileFragment.context, "refuse_storage", false)) {
                        audioFileFragment.showStorageDialog();
                        return;
                    } else {
                        audioFileFragment.showAuthorizationDialog(audioFileFragment.requireContext().getString(2131755058));
                        return;
                    }
                }
                // The import screen is started for a result with request code 400, so the
                // fragment's result handling must look for 400.
                audioFileFragment.launchActivityForResult(400, ImportAudioActivity.class);
                return;
            case 24:
                TxtFileFragment txtFileFragment = (TxtFileFragment) target;
                // Recognition runs only when the upload layout is not visible and a file bean
                // exists; otherwise the toast below asks the user to choose a file first.
                if (((SpeechInputBinding) txtFileFragment.binding).uploadLayout.getVisibility() != View.VISIBLE) {
                    TxtFileBean txtFileBean = txtFileFragment.txtFileBean;
                    if (txtFileBean != null) {
                        String fileName = txtFileBean.getFileName();
                        String filePath = txtFileFragment.txtFileBean.getFilePath();
                        // The type is decided in this order: isTxtFile, then ".doc", then ".docx",
                        // all on the lower-cased name. "a.docx" does not end with ".doc", so it
                        // reaches the "docx" branch.
                        if (AppInfoUtils.isTxtFile(fileName)) {
                            txtFileFragment.recognizeText(filePath, "txt");
                            return;
                        } else if (fileName.toLowerCase().endsWith(".doc")) {
                            txtFileFragment.recognizeText(filePath, "doc");
                            return;
                        } else if (fileName.toLowerCase().endsWith(".docx")) {
                            txtFileFragment.recognizeText(filePath, "docx");
                            return;
                        } else {
                            // A file with any other extension ends the click with no recognition
                            // and no toast.
                            return;
                        }
                    }
                }
                txtFileFragment.showToastOnFragment("请先选择TXT文件");
                return;
            case 25:
                final AudioPickFragment audioPickFragment = (AudioPickFragment) target;
                // A permission is required only when the "speech_vender" preference is "volcano";
                // any other value, including the default "", skips the check.
                if (!"volcano".equals(PreferenceStore.getString2(audioPickFragment.context, "speech_vender", "")) || audioPickFragment.hasPermission()) {
                    // Conversion starts only when the progress view is hidden and a source path is
                    // chosen; otherwise a toast asks the user to choose a video.
                    if (((VideoInputBinding) audioPickFragment.binding).progressView.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(audioPickFragment.currentFilePath)) {
                        // appKey is used as the output directory and is created when missing,
                        // before FFmpeg writes into it.
                        if (!FileUtil.fileExists(audioPickFragment.appKey)) {
                            FileUtil.makeDirs(audioPickFragment.appKey);
                        }
                        String videoPath = audioPickFragment.currentFilePath;
                        audioPickFragment.selectedPath = new File(videoPath).getName();
                        // The output is directory + "/" + source name + ".mp3"; for example,
                        // "/x/clip.mp4" with appKey "/out" gives "/out/clip.mp4.mp3".
                        audioPickFragment.tempText = audioPickFragment.appKey + "/" + audioPickFragment.selectedPath + ".mp3";
                        audioPickFragment.showToastOnActivity(audioPickFragment.requireContext().getString(2131755243));
                        // The FFmpeg command overwrites existing output (-y), drops video (-vn)
                        // and encodes MP3 with libmp3lame. Quoting the paths allows spaces in
                        // them. The three callback objects are passed as completion, log and
                        // statistics callbacks.
                        FFmpegKit.executeAsync(String.format(" -y -i \"%s\" -f mp3 -acodec libmp3lame -vn \"%s\"", videoPath, audioPickFragment.tempText), new SwitchListener(13, audioPickFragment), new ApiResponseParser(3), new ResponseMapper(4));
                        return;
                    }
                    audioPickFragment.showToastOnFragment("请先选择视频");
                    return;
                }
                // When permission is missing, the click only requests it; the user has to click
                // again to start the conversion.
                audioPickFragment.requestPermission();
                return;
            case 26:
                RecordExportFragment recordExportFragment = (RecordExportFragment) target;
                // The only work here is requesting a missing permission; if permission is already
                // granted, this click does nothing more.
                if (!recordExportFragment.hasPermission()) {
                    recordExportFragment.requestPermission();
                    return;
                }
                return;
            case 27:
                AudioTranscribeFragment audioTranscribeFragment = (AudioTranscribeFragment) target;
                // Unlike cases 5, 8 and 9, the input text is not stored on the fragment; empty
                // input simply skips the dialog.
                if (TextUtils.isEmpty(((ContinueInputBinding) audioTranscribeFragment.binding).etInput.getText().toString())) {
                    return;
                }
                ConfirmDialog confirmDialog5 = new ConfirmDialog(audioTranscribeFragment.context);
                confirmDialog5.titleText = "提示";
                confirmDialog5.messageText = "确定清空内容？";
                // ClearInputCallback holds the fragment and does the clearing once the user
                // confirms.
                confirmDialog5.setOnClickBottomListener(new ClearInputCallback(audioTranscribeFragment));
                confirmDialog5.show();
                return;
            default:
                // The load-more view's click: retry after Fail, continue after Complete, and after
                // End only when end clicks are enabled.
                BaseLoadMoreModule loadMoreModule = (BaseLoadMoreModule) target;
                // Each accepted status calls loadMoreToLoading. The Loading status, and End when
                // end clicks are disabled, are ignored, so repeated taps during a load have no
                // effect.
                if (loadMoreModule.getLoadMoreStatus() == LoadMoreStatus.Fail) {
                    loadMoreModule.loadMoreToLoading();
                } else if (loadMoreModule.getLoadMoreStatus() == LoadMoreStatus.Complete) {
                    loadMoreModule.loadMoreToLoading();
                } else if (loadMoreModule.getEnableLoadMoreEndClick() && loadMoreModule.getLoadMoreStatus() == LoadMoreStatus.End) {
                    loadMoreModule.loadMoreToLoading();
                }
                return;
        }
    }

    /**
     * Both values are stored unchecked; whether target suits kind is only tested by the casts in
     * onClick.
     */
    public ClickHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
