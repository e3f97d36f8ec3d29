/*
 * Routes a LiveData update to one of many screens, chosen by the kind fixed at construction. Each
 * kind casts target to a specific activity or fragment and data to the payload that screen
 * expects, then updates that screen: it toasts an error message, closes the page, fills a paged
 * adapter or dismisses the shared loading indicator. Paged kinds replace the adapter list on page
 * 1 and append on later pages. Kinds 2, 3, 9, 17 and 20, and every unlisted kind, only dismiss
 * loading.
 */
package app.callback;

import android.content.Context;
import android.os.Environment;
import android.text.Html;
import android.view.View;

import androidx.lifecycle.Observer;
import app.article.CreateFragment;
import app.article.LevelListFragment;
import app.article.LevelListFragment2;
import app.article.RecordListFragment;
import app.article.SearchFragment;
import app.util.PreferenceStore;
import app.util.SmsCountdownTimer;
import app.click.BaseFragment;
import app.click.PermissionFragment;
import app.databinding.CreateBinding;
import databinding.LoginBinding;
import databinding.TextCompareBinding;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.BillCashResponse;
import com.normeren.qswrite.mvvm.model.CreateTypesResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.InviteResponse;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.ConsumeRecordActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpinionActivity;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;
import com.normeren.qswrite.mvvm.view.activity.UserInfoActivity;
import app.view.ViewFinder;
import app.ui.ToastUtils;

import java.util.List;

/**
 * 多个页面共用的 LiveData 观察者
 * 根据 kind 值分发到对应页面的处理逻辑，更新对应的 UI 状态
 */
public final class ActivityLiveDataObserver implements Observer<Object> {

    /**
     * Selects the branch in onChanged; it must agree with the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * The screen being updated, held as Object and cast per kind, for example to
     * ConsumeRecordActivity for kind 1 or CreateFragment for kind 15.
     */
    public final Object target;

    public ActivityLiveDataObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(final Object data) {
        // Arrow cases do not fall through, so exactly one branch runs per update.
        switch (kind) {
            case 0 -> {
                // Kind 0 ignores data; it confirms the deletion with a toast, closes the batch
                // page and then posts a RefreshRecordEvent tagged "create" on the default
                // EventBus.
                final BaseActivity activity = (BatchCreateActivity) target;
                ToastUtils.showToast(activity, "删除记录成功");
                activity.closePage();
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
            }
            case 1 -> {
                final ConsumeRecordActivity activity = (ConsumeRecordActivity) target;
                final BillCashResponse response = (BillCashResponse) data;
                // Paging rule shared with kinds 15 and 18: hasNoMore follows isLastPage, page 1
                // replaces the adapter contents and any later page appends, so currentPage must
                // already hold the page this response answers.
                activity.hasNoMore = response.isLastPage();
                if (activity.currentPage == 1) {
                    activity.consumeAdapter.setNewInstance(response.getList());
                }
                else {
                    activity.consumeAdapter.addData(response.getList());
                }
            }
            // These kinds use data only as a signal; its value is ignored.
            case 2, 3, 9, 17, 20 -> ToastUtils.dismissLoading();
            case 4 -> {
                final FeedbackActivity activity = (FeedbackActivity) target;
                final ErrorBean bean = (ErrorBean) data;
                // Kinds 4, 10, 12, 13 and 14 do the same thing on different activities: they show
                // the ErrorBean message as a toast.
                ToastUtils.showToast(activity, bean.getErrorMsg());
            }
            case 5 -> {
                final BaseActivity activity = (InterestActivity) target;
                final ErrorBean bean = (ErrorBean) data;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                // Unlike the other error kinds, kind 5 then opens MainActivity and closes this
                // page.
                activity.navigateTo(MainActivity.class);
                activity.closePage();
            }
            case 6 -> {
                final LogOffActivity activity = (LogOffActivity) target;
                ToastUtils.showToast(activity, activity.getResources().getString(2131755037));
                // Logging off wipes local state in order: stored user info, then the coupon_count
                // value reset to 0, then the app's internal cache directory.
                PreferenceStore.clearUserInfo(activity.context);
                PreferenceStore.putInt(activity, 0, "coupon_count");
                // 清理缓存目录
                final Context appContext = BaseApplication.appContext;
                ViewFinder.deleteDir(appContext.getCacheDir());
                // The external cache is cleared only when external storage reports the "mounted"
                // state; otherwise only the internal cache is removed.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    ViewFinder.deleteDir(appContext.getExternalCacheDir());
                }
                activity.closePage();
                // Posted with false after the page closes and after the stored user info is
                // cleared.
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(false));
            }
            case 7 -> {
                final LoginActivity activity = (LoginActivity) target;
                final Boolean sent = (Boolean) data;
                // data must be a non-null Boolean, since unboxing null throws; false leaves the
                // screen unchanged.
                if (sent) {
                    ToastUtils.showToast(activity, activity.getResources().getString(2131755462));
                    // Marks the code as sent and starts a new countdown bound to the get-code text
                    // view, replacing the reference held in countDownTimer.
                    activity.imageCodeState = 1;
                    activity.countDownTimer = new SmsCountdownTimer(activity.context, ((LoginBinding) activity.binding).tvGetCode);
                    activity.countDownTimer.start();
                }
            }
            case 8 -> {
                final OpinionActivity activity = (OpinionActivity) target;
                final Boolean success = (Boolean) data;
                // Only a true result confirms and closes the page; false does nothing.
                if (success) {
                    ToastUtils.showToast(activity, activity.getResources().getString(2131755443));
                    activity.closePage();
                }
            }
            case 10 -> {
                final SmartCreateActivity activity = (SmartCreateActivity) target;
                final ErrorBean bean = (ErrorBean) data;
                ToastUtils.showToast(activity, bean.getErrorMsg());
            }
            case 11 -> {
                final BaseActivity activity = (TextCompareActivity) target;
                final List list = (List) data;
                // Exactly two HTML strings render the comparison; null or any other size, such as
                // 1 or 3, clears both texts and hides the layout instead.
                if (list != null && list.size() == 2) {
                    ((TextCompareBinding) activity.binding).firstText.setText(Html.fromHtml((String) list.get(0)));
                    ((TextCompareBinding) activity.binding).secondText.setText(Html.fromHtml((String) list.get(1)));
                    ((TextCompareBinding) activity.binding).contentLayout.setVisibility(View.VISIBLE);
                    // Leaves onChanged so the clearing steps below run only for the invalid case.
                    return;
                }
                ((TextCompareBinding) activity.binding).firstText.setText("");
                ((TextCompareBinding) activity.binding).secondText.setText("");
                ((TextCompareBinding) activity.binding).contentLayout.setVisibility(View.GONE);
            }
            case 12 -> {
                final TextContinueActivity activity = (TextContinueActivity) target;
                final ErrorBean bean = (ErrorBean) data;
                ToastUtils.showToast(activity, bean.getErrorMsg());
            }
            case 13 -> {
                final TextKeywordActivity activity = (TextKeywordActivity) target;
                final ErrorBean bean = (ErrorBean) data;
                ToastUtils.showToast(activity, bean.getErrorMsg());
            }
            case 14 -> {
                final UserInfoActivity activity = (UserInfoActivity) target;
                final ErrorBean bean = (ErrorBean) data;
                ToastUtils.showToast(activity, bean.getErrorMsg());
            }
            case 15 -> {
                final CreateFragment fragment = (CreateFragment) target;
                final CreateTypesResponse response = (CreateTypesResponse) data;
                // Same paging rule as kind 1, keyed on pageNo.
                fragment.noMoreData = response.isLastPage();
                if (fragment.pageNo == 1) {
                    fragment.adapter.setNewInstance(response.getList());
                }
                else {
                    fragment.adapter.addData(response.getList());
                }
                // On the last page the footer appears and load-more is turned off; otherwise the
                // footer is removed and load-more re-enabled, so a later response that is not the
                // last page turns loading back on.
                if (fragment.noMoreData) {
                    fragment.adapter.setFooterView(fragment.footerView);
                    ((CreateBinding) fragment.binding).refreshLayout.setEnableLoadMore(false);
                }
                else {
                    fragment.adapter.removeFooterView(fragment.footerView);
                    ((CreateBinding) fragment.binding).refreshLayout.setEnableLoadMore(true);
                }
            }
            case 16 -> {
                // Kinds 16 and 19 toast through the fragment's own showToast, reached via the
                // PermissionFragment type.
                final PermissionFragment fragment = (SearchFragment) target;
                final ErrorBean bean = (ErrorBean) data;
                fragment.showToast(bean.getErrorMsg());
            }
            case 18 -> {
                final LevelListFragment fragment = (LevelListFragment) target;
                final InviteResponse response = (InviteResponse) data;
                fragment.hasNoMore = response.isLastPage();
                // Same paging rule as kind 1, keyed on pageNum.
                if (fragment.pageNum == 1) {
                    fragment.adapter.setNewInstance(response.getList());
                }
                else {
                    fragment.adapter.addData(response.getList());
                }
            }
            case 19 -> {
                final PermissionFragment fragment = (RecordListFragment) target;
                final ErrorBean bean = (ErrorBean) data;
                fragment.showToast(bean.getErrorMsg());
            }
            // Any kind without its own case only dismisses loading.
            default -> ToastUtils.dismissLoading();
        }
    }
}
