/*
 * One click listener serves many screens and dialogs. The action given at construction picks a
 * branch in onClick, and that branch casts target to the type it expects, so a mismatched pair
 * only fails with a ClassCastException at click time. Some branches act on the target directly
 * (finish, dismiss, toggle selection, hide the keyboard), some launch an activity or a system
 * picker, and some start a network request. The request branches build a parameter map, call the
 * Retrofit service, map the ResponseBody with a numbered parser, work on the io scheduler and
 * deliver on the main thread, bound to the activity's lifecycle. Storage-gated branches check
 * permission first, then a stored "refuse_storage" flag.
 */
package app.click;

import databinding.BatchAideBinding;
import databinding.TextCompareBinding;
import databinding.TextContinueBinding;
import databinding.TextKeywordBinding;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportAudioActivity;
import com.normeren.qswrite.mvvm.view.activity.ImportDocumentActivity;
import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpinionActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;
import com.normeren.qswrite.mvvm.view.activity.VersionActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.AgreeDialog;
import app.dialog.AgreementDialog;
import app.dialog.AnswerPickerFragment;
import app.binding.BindPidBinding;
import app.dialog.BindPidFragment;
import app.dialog.ConfirmDialog;
import app.dialog.CouponDialogFragment;
import app.dialog.ExportOptionsFragment;
import app.dialog.NoticeDialog;
import app.dialog.NoticeFragment;
import app.dialog.VipDialogFragment;
import app.dialog.WithdrawResultFragment;

import app.article.AudioFileFragment;
import app.article.AudioPickFragment;
import app.article.CreateFragment;
import app.article.MineFragment;
import app.article.RecordExportFragment;
import app.article.RecordListFragment;
import app.article.TxtFileFragment;

import app.callback.ActionListener;
import app.callback.SwitchListener;
import app.callback.ContinueClearListener;
import app.callback.KeywordClearListener;
import app.callback.RecordResultWritingListener;
import app.click.ResponseMapper;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

import app.request.SuccessObserver;
import app.request.InterestViewModel;
import app.request.ListObserver;
import app.request.WritingViewModel;

import app.ui.ToastUtils;
import app.util.MapUtils;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import app.callback.ApiResponseParser;

/**
 * 通用点击监听器，通过 {@code action} 区分不同行为，{@code target} 为持有对象。
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 26 have their own cases, and every other value,
     * negatives included, goes to default.
     */
    public final int    action;
    /**
     * Required type depends on action, e.g. BaseActivity for 0, VipDialogFragment for 12,
     * RecordExportFragment for any unlisted action.
     */
    public final Object target;

    /**
     * Nothing is checked here; a wrong action/target pairing surfaces only when the view is
     * clicked.
     */
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends with break, so no branch falls into the next.
        switch (action) {

            case 0: {
                BaseActivity a = (BaseActivity) target;
                // An activity that reports custom back handling gets its own onBack instead of
                // being finished.
                if (a.useCustomBack()) a.onBack(); else a.finish();
                break;
            }

            case 1: {
                BatchAideActivity a = (BatchAideActivity) target;
                a.hideKeyboard();
                break;
            }

            // toggle select all
            case 2: {
                BatchCreateActivity a = (BatchCreateActivity) target;
                // The button's selected state decides the direction: selected means clear every
                // bean, otherwise mark every bean. Example: 5 beans and an unselected button leave
                // all 5 flagged and selectedList holding those 5.
                if (((BatchAideBinding) a.binding).selectAllButton.isSelected()) {
                    ((BatchAideBinding) a.binding).selectAllButton.setSelected(false);
                    a.selectedList.clear();
                    for (Object bean : a.dataList) ((CreateWorksBean) bean).setSelected(false);
                } else {
                    ((BatchAideBinding) a.binding).selectAllButton.setSelected(true);
                    // Clearing before addAll keeps repeated toggles from adding the same beans
                    // twice.
                    a.selectedList.clear();
                    for (Object bean : a.dataList) ((CreateWorksBean) bean).setSelected(true);
                    a.selectedList.addAll(a.dataList);
                }
                // One full refresh after every bean's flag has changed, rather than per-item
                // updates.
                a.adapter.notifyDataSetChanged();
                break;
            }

            // pick an image from the gallery once storage access is granted
            case 3: {
                CreateAideActivity a = (CreateAideActivity) target;
                if (!AppInfoUtils.hasStoragePermission(a.context)) {
                    // A true flag, default false when unset, shows the authorization dialog
                    // instead of asking for permission again.
                    if (PreferenceStore.getBoolean2(a.context, "refuse_storage", false)) {
                        a.showAuthorizationDialog(a.getResources().getString(2131755058));
                    } else {
                        a.requestStoragePermission();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The activity's result handling must match request code 100.
                    a.startActivityForResult(intent, 100);
                }
                break;
            }

            // show answer picker dialog
            case 4: {
                CreateDetailsActivity a = (CreateDetailsActivity) target;
                // A null or empty answer list leaves the click with no effect.
                if (a.answerList != null && a.answerList.size() > 0) {
                    AnswerPickerFragment dialog = AnswerPickerFragment.newInstance(a.companyType);
                    // Picks from the dialog go to ActionListener action 3, which holds this
                    // activity.
                    dialog.setOnAnswerClickListener(new ActionListener(3, a));
                    dialog.show(a.getSupportFragmentManager(), "AnswerDialogFragment");
                }
                break;
            }

            // open an mp3/wav document
            case 5: {
                ImportAudioActivity a = (ImportAudioActivity) target;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The wildcard type is the base, and EXTRA_MIME_TYPES then narrows the picker to
                // the two audio types.
                intent.setType("*/*");
                String[] mimeTypes = new String[]{"audio/mpeg", "audio/x-wav"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                a.startActivityForResult(intent, 100);
                break;
            }

            // submit the selected interest labels
            case 6: {
                InterestActivity a = (InterestActivity) target;
                // With nothing selected only the toast appears and no request is sent.
                if (a.selectedItems.size() == 0) {
                    ToastUtils.showToast(a, "请至少选择一个感兴趣的写作类型");
                } else {
                    ArrayList<String> idList = new ArrayList<>();
                    if (a.selectedItems != null && a.selectedItems.size() > 0) {
                        for (int i = 0; i < a.selectedItems.size(); i++) {
                            idList.add(a.selectedItems.get(i).getLabelid());
                        }
                    }
                    // Every selected label id is joined into one string sent under "labelid".
                    String ids = AppInfoUtils.listToString(idList);
                    ToastUtils.showLoading(a, a.getResources().getString(2131755243));
                    InterestViewModel viewModel = a.viewModel;
                    HashMap map = MapUtils.mapOf("labelid", ids);
                    Observable<ResponseBody> observable = RetrofitProvider.getService().saveLabels(map);
                    // ApiResponseParser 26 converts the body off the main thread; the result
                    // reaches the observer on the main thread.
                    Function<ResponseBody, Object> mapper = new ApiResponseParser(26);
                    Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // The subscription is tied to the activity's lifecycle through AutoDispose, so
                    // it is disposed with the activity.
                    AutoDisposeConverter<Object> scope = LifecycleScopes.create(a);
                    // The view model fills both constructor arguments of the observer.
                    SuccessObserver observer = new SuccessObserver(viewModel, viewModel);
                    scheduled.as(scope).subscribe(observer);
                }
                break;
            }

            // edit the recorded article
            case 7: {
                RecordResultActivity a = (RecordResultActivity) target;
                // Only an article with text opens the editor; empty or null text does nothing.
                if (!TextUtils.isEmpty(a.extra)) {
                    Bundle b = new Bundle();
                    b.putString("title", "编辑");
                    b.putString("wkName", a.wkName);
                    b.putString("article", a.extra);
                    // Title, work name and article text travel under the keys "title", "wkName"
                    // and "article".
                    a.openActivity(CreateResultActivity.class, b);
                }
                break;
            }

            // validate both texts and request the comparison
            case 8: {
                TextCompareActivity a = (TextCompareActivity) target;
                // The left text is checked fully before the right one is read; the first failure
                // shows one toast and stops.
                String text = ((TextCompareBinding) a.binding).leftEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(a, a.getResources().getString(2131755314));
                } else if (AppInfoUtils.getPlainText(text).length() > a.maxWords) {
                    ToastUtils.showToast(a, String.format(a.getResources().getString(2131755133), a.maxWords));
                } else {
                    String text2 = ((TextCompareBinding) a.binding).rightEdit.getText().toString();
                    if (TextUtils.isEmpty(text2)) {
                        ToastUtils.showToast(a, a.getResources().getString(2131755314));
                    } else if (AppInfoUtils.getPlainText(text2).length() > a.maxWords) {
                        // Each side has its own over-limit message, while both share the empty
                        // message.
                        ToastUtils.showToast(a, String.format(a.getResources().getString(2131755132), a.maxWords));
                    } else {
                        ToastUtils.showLoading(a, a.getResources().getString(2131755236));
                        WritingViewModel viewModel = a.viewModel;
                        // The raw texts, not their plain forms, are sent: left under "altbe",
                        // right under "altaf".
                        HashMap map = MapUtils.mapOf("altbe", text, "altaf", text2);
                        Observable<ResponseBody> observable = RetrofitProvider.getService().compareText(map);
                        // ResponseMapper 23 parses the reply, and a ListObserver backed by the
                        // view model receives it.
                        Function<ResponseBody, Object> mapper = new ResponseMapper(23);
                        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        AutoDisposeConverter<Object> scope = LifecycleScopes.create(a);
                        ListObserver observer = new ListObserver(viewModel, viewModel);
                        scheduled.as(scope).subscribe(observer);
                    }
                }
                break;
            }

            // ask before clearing the input
            case 9: {
                TextContinueActivity a = (TextContinueActivity) target;
                // The text is stored in a.content before the check, so it is updated even when
                // empty and no dialog follows.
                a.content = ((TextContinueBinding) a.binding).contentEdit.getText().toString();
                if (!TextUtils.isEmpty(a.content)) {
                    ConfirmDialog d = new ConfirmDialog(a.context);
                    d.titleText = "提示";
                    d.messageText = "确定清空内容？";
                    // Confirming is handled by ContinueClearListener, which holds this activity.
                    d.setOnClickBottomListener(
                            new ContinueClearListener(a));
                    d.show();
                }
                break;
            }

            // ask before clearing the input
            case 10: {
                TextKeywordActivity a = (TextKeywordActivity) target;
                // Unlike action 9, the text is checked straight from the edit field and not stored
                // on the activity.
                if (!TextUtils.isEmpty(((TextKeywordBinding) a.binding).editText.getText().toString())) {
                    ConfirmDialog d = new ConfirmDialog(a.context);
                    d.titleText = "提示";
                    d.messageText = "确定清空内容？";
                    d.setOnClickBottomListener(new KeywordClearListener(a));
                    d.show();
                }
                break;
            }

            // open the update screen once storage access is granted
            case 11: {
                VersionActivity a = (VersionActivity) target;
                // Same permission flow as action 3; once granted, nothing happens until
                // versionInfo has been loaded.
                if (!AppInfoUtils.hasStoragePermission(a.context)) {
                    if (PreferenceStore.getBoolean2(a.context, "refuse_storage", false)) {
                        a.showAuthorizationDialog(a.getResources().getString(2131755058));
                    } else {
                        a.requestStoragePermission();
                    }
                } else if (a.versionInfo != null) {
                    Bundle b = new Bundle();
                    b.putString("url", a.versionInfo.getApkurl());
                    b.putString("updateInfo", a.versionInfo.getDespimgurl());
                    // Passes the download URL, the description under "updateInfo" and isAuto
                    // false.
                    b.putBoolean("isAuto", false);
                    a.openActivity(UpdateActivity.class, b);
                }
                break;
            }

            // membership service agreement
            case 12: {
                VipDialogFragment d = (VipDialogFragment) target;
                // The agreement URL comes from a string resource and opens in WebViewActivity with
                // the dialog's activity as context.
                String url = d.requireContext().getString(2131755502);
                WebViewActivity.start(d.activity, url, "会员服务协议");
                break;
            }

            case 13: {
                AgreeDialog d = (AgreeDialog) target;
                // Both the page title and the URL come from string resources.
                String title = d.requireContext().getString(2131755484);
                String url = d.requireContext().getString(2131755487);
                WebViewActivity.start(d.activity, url, title);
                break;
            }

            case 14: {
                AnswerPickerFragment f = (AnswerPickerFragment) target;
                f.dismiss();
                break;
            }

            // bind the superior with the entered invitation code
            case 15: {
                BindPidFragment d = (BindPidFragment) target;
                // Trimming makes a whitespace-only code count as empty, which only shows the
                // toast.
                String code = ((BindPidBinding) d.binding).etInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    d.showToast("请输入邀请码");
                } else {
                    // The dialog closes before the listener lookup, so it closes even when no
                    // listener is set.
                    d.dismiss();
                    BindPidFragment.BindPidListener listener = d.bindListener;
                    if (listener != null) {
                        // Assumes the listener is a SwitchListener holding a MineFragment.
                        // Any other listener type throws here.
                        MineFragment fragment = (MineFragment) ((SwitchListener) listener).target;
                        fragment.showLoading("绑定上级...");
                        // The view model receives the fragment and the entered code.
                        fragment.viewModel.loadChildren(fragment, code);
                    }
                }
                break;
            }

            case 16: {
                NoticeFragment f = (NoticeFragment) target;
                f.dismiss();
                break;
            }

            // export as word
            case 17: {
                ExportOptionsFragment f = (ExportOptionsFragment) target;
                // The options dialog closes before the export runs.
                f.dismiss();
                ExportOptionsFragment.ExportClickListener listener = f.exportListener;
                if (listener != null) {
                    // Assumes the listener is a RecordResultWritingListener. The export type is set
                    // before startExport runs, so this option always exports as word.
                    RecordResultActivity a = ((RecordResultWritingListener) listener).activity;
                    a.exportType = "word";
                    // exportFile is static and receives the activity, its article text and the
                    // export type.
                    RecordResultActivity.exportFile(a, a.extra, a.exportType);
                }
                break;
            }

            // claim the coupon, or log in first
            case 18: {
                CouponDialogFragment f = (CouponDialogFragment) target;
                // The dialog closes first; without a login only toLogin runs and no coupon is
                // used.
                f.dismiss();
                CouponDialogFragment.BottomClickListener listener = f.bottomListener;
                if (listener != null) {
                    // The bottom listener must be a MainActivity.CouponListener, which supplies
                    // the activity and the coupon id.
                    MainActivity.CouponListener couponListener = (MainActivity.CouponListener) listener;
                    MainActivity activity = couponListener.activity;
                    if (!PreferenceStore.isLoggedIn(activity)) {
                        couponListener.activity.toLogin();
                    } else {
                        MainActivity mainActivity = couponListener.activity;
                        String couponId = couponListener.couponId;
                        mainActivity.showLoading();
                        mainActivity.userViewModel.useCoupon(mainActivity, couponId);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("btnName", "立即领取");
                        // The analytics event, tagged with the button name, is logged only on the
                        // logged-in path, after the coupon request starts.
                        MobclickAgent.onEventObject(BaseApplication.appContext, "new_coupon_dialog_click", map);
                    }
                }
                break;
            }

            // Closes the notice, then calls onPositive only if a bottom listener was set.
            case 19: {
                NoticeDialog d = (NoticeDialog) target;
                d.dismiss();
                NoticeDialog.OnClickBottomListener listener = d.bottomListener;
                if (listener != null) {
                    listener.onPositive();
                }
                break;
            }

            // Same steps as action 19: close the notice, then call onPositive if a listener is
            // set.
            case 20: {
                NoticeDialog d = (NoticeDialog) target;
                d.dismiss();
                NoticeDialog.OnClickBottomListener listener = d.bottomListener;
                if (listener != null) {
                    listener.onPositive();
                }
                break;
            }

            case 21: {
                WithdrawResultFragment f = (WithdrawResultFragment) target;
                f.dismiss();
                break;
            }

            case 22: {
                CreateFragment f = (CreateFragment) target;
                // Opens OpinionActivity through the fragment's own launch helper.
                f.launchActivity(OpinionActivity.class);
                break;
            }

            case 23: {
                AudioFileFragment f = (AudioFileFragment) target;
                // Fragments check permission and the flag against f.activity, and when not refused
                // they show their storage dialog instead of requesting directly.
                if (!AppInfoUtils.hasStoragePermission(f.activity)) {
                    if (PreferenceStore.getBoolean2(f.activity, "refuse_storage", false)) {
                        f.showAuthorizationDialog(f.requireContext().getString(2131755058));
                    } else {
                        f.showStorageDialog();
                    }
                } else {
                    // Request code 400 for audio import here, 500 for document import in action
                    // 24.
                    f.launchActivityForResult(400, ImportAudioActivity.class);
                }
                break;
            }

            case 24: {
                TxtFileFragment f = (TxtFileFragment) target;
                if (!AppInfoUtils.hasStoragePermission(f.activity)) {
                    if (PreferenceStore.getBoolean2(f.activity, "refuse_storage", false)) {
                        f.showAuthorizationDialog(f.requireContext().getString(2131755058));
                    } else {
                        f.showStorageDialog();
                    }
                } else {
                    f.launchActivityForResult(500, ImportDocumentActivity.class);
                }
                break;
            }

            case 25: {
                AudioPickFragment f = (AudioPickFragment) target;
                if (!AppInfoUtils.hasStoragePermission(f.activity)) {
                    if (PreferenceStore.getBoolean2(f.activity, "refuse_storage", false)) {
                        f.showAuthorizationDialog(f.requireContext().getString(2131755058));
                    } else {
                        f.showStorageDialog();
                    }
                } else {
                    // With permission granted the fragment's pickVideo runs.
                    f.pickVideo();
                }
                break;
            }

            case 26: {
                RecordListFragment f = (RecordListFragment) target;
                // Only acts without permission, by sending the user to login; with permission
                // granted the click does nothing here.
                if (!f.isPermissionGranted()) {
                    f.goToLogin();
                }
                break;
            }

            // Catches every action value without its own case.
            default: {
                RecordExportFragment f = (RecordExportFragment) target;
                f.launchActivity(SmartCreateActivity.class);
                break;
            }
        }
    }
}
