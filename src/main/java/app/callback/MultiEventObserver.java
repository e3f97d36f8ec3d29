/*
 * One Observer class shared by many screens and fragments: the constructor index picks a branch in
 * onChanged, and each branch casts target to the screen class it expects and the value to the type
 * its source emits, so a mismatched pairing throws ClassCastException. Many branches follow a few
 * patterns: toast an ErrorBean message, confirm a save then return to MainActivity and post a
 * RefreshRecordEvent, or replace or append a paged adapter's data. Index 3 builds a form from
 * server page configuration, and any index outside 0 to 22 finishes a WXEntryActivity login.
 */
package app.callback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.CreateDetailsResponse;
import com.normeren.qswrite.mvvm.model.DeviceInfoResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.IncomeResponse;
import com.normeren.qswrite.mvvm.model.InviteResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.model.PageCfgBean;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.ConsumeRecordActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.EnterAccountActivity;
import com.normeren.qswrite.mvvm.view.activity.ExchangeVipActivity;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpinionActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportListActivity;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;
import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;
import com.normeren.qswrite.mvvm.view.activity.UserInfoActivity;
import com.normeren.qswrite.mvvm.view.activity.WithdrawRecordActivity;
import com.normeren.qswrite.mvvm.view.adapter.ChoiceAdapter;
import com.normeren.qswrite.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.ResponseBody;

import androidx.lifecycle.Observer;
import app.article.CreateFragment;
import app.article.LevelListFragment;
import app.article.LevelListFragment2;
import app.article.RecordExportFragment;
import app.article.SearchFragment;
import app.click.PermissionFragment;
import app.databinding.CreateDetailsBinding;
import databinding.BatchAideBinding;
import app.manager.ActivityStack;
import app.ui.ToastUtils;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import app.widget.ChoiceItemView;
import app.widget.KeywordInputView;
import app.widget.NumberInputView;

public final class MultiEventObserver implements Observer {
    /**
     * Branch selector for onChanged; negative values and values above 22 reach the default
     * WXEntryActivity branch.
     */
    public final int index;
    /**
     * Held as Object and cast per branch, so its class must match the one the chosen index
     * expects.
     */
    public final Object target;

    public MultiEventObserver(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                // Delete confirmation: any emitted Boolean counts as success, whatever its value.
                BatchAideActivity batchAideActivity = (BatchAideActivity) target;
                Boolean deleted = (Boolean) o;
                ToastUtils.showToast(batchAideActivity, "删除记录成功");
                // onRefresh is called with the screen's own refresh layout to reload its list, and
                // the EventBus post tagged "chat" tells other subscribers to refresh their
                // records.
                batchAideActivity.onRefresh(((BatchAideBinding) batchAideActivity.binding).refreshLayout);

                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("chat"));
                break;
            case 1:
                BatchCreateActivity batchCreateActivity = (BatchCreateActivity) target;
                ErrorBean errorBean = (ErrorBean) o;
                // Cases 1, 2, 6, 7 and 12 each just toast the ErrorBean message on their own
                // screen.
                ToastUtils.showToast(batchCreateActivity, errorBean.getErrorMsg());
                break;
            case 2:
                ConsumeRecordActivity consumeRecordActivity = (ConsumeRecordActivity) target;
                ErrorBean consumeError = (ErrorBean) o;
                ToastUtils.showToast(consumeRecordActivity, consumeError.getErrorMsg());
                break;
            case 3:
                CreateDetailsActivity createDetailsActivity = (CreateDetailsActivity) target;
                CreateDetailsResponse createDetailsResponse = (CreateDetailsResponse) o;

                ((CreateDetailsBinding) createDetailsActivity.binding).contentLayout.removeAllViews();

                createDetailsActivity.draftTitle = createDetailsResponse.getTemplate();
                createDetailsActivity.draftTemplate = createDetailsResponse.getSetdesc();
                createDetailsActivity.keywordList = createDetailsResponse.getMzelement();
                // actionText is visible only when at least one keyword came back; a null or empty
                // list hides it.
                if (createDetailsActivity.keywordList != null && createDetailsActivity.keywordList.size() > 0) {
                    ((CreateDetailsBinding) createDetailsActivity.binding).actionText.setVisibility(View.VISIBLE);
                } else {
                    ((CreateDetailsBinding) createDetailsActivity.binding).actionText.setVisibility(View.GONE);
                }

                createDetailsActivity.pageCfgList = createDetailsResponse.getPagecfg();
                // A null or empty page config list leaves the cleared layout empty.
                if (createDetailsActivity.pageCfgList != null && createDetailsActivity.pageCfgList.size() > 0) {
                    // Each page config becomes one row: type "1" a ChoiceItemView, "2" a
                    // KeywordInputView, "3" a NumberInputView, and any other type adds nothing.
                    // Keyword i pre-fills row i, so keywords align with configs by position, e.g.
                    // keyword 2 goes to config 2 whatever its type.
                    for (int i = 0; i < createDetailsActivity.pageCfgList.size(); i++) {
                        PageCfgBean pageCfgBean = createDetailsActivity.pageCfgList.get(i);
                        List<String> keywords = createDetailsActivity.keywordList;
                        if ("1".equals(pageCfgBean.getType())) {
                            ChoiceItemView choiceItemView = new ChoiceItemView(createDetailsActivity.context);
                            choiceItemView.titleView.setText(pageCfgBean.getTitle());
                            List<String> elearr = pageCfgBean.getElearr();
                            // A choice row with no options skips adapter setup and is still added,
                            // showing only its title.
                            if (elearr != null && elearr.size() > 0) {
                                // The first option is the default; e.g. options [A, B] with
                                // keyword "B" at this row's position select B, while an empty
                                // selection falls back to A.
                                choiceItemView.defaultChoice = elearr.get(0);
                                // 已有关键词时优先使用对应位置的关键词
                                if (keywords != null && keywords.size() > 0 && i < keywords.size()) {
                                    choiceItemView.selectedChoice = keywords.get(i);
                                }
                                if (TextUtils.isEmpty(choiceItemView.selectedChoice)) {
                                    choiceItemView.selectedChoice = elearr.get(0);
                                }
                                choiceItemView.adapter.setNewInstance(elearr);
                                ChoiceAdapter choiceAdapter = choiceItemView.adapter;
                                // The adapter highlight is set from selectedChoice.
                                choiceAdapter.selectedValue = choiceItemView.selectedChoice;
                                // The selected value is set after setNewInstance, so the list must
                                // be redrawn for the highlight to appear.
                                choiceAdapter.notifyDataSetChanged();
                            }
                            ((CreateDetailsBinding) createDetailsActivity.binding).contentLayout.addView(choiceItemView);
                        } else if ("2".equals(pageCfgBean.getType())) {
                            KeywordInputView keywordItemInputView = new KeywordInputView(createDetailsActivity.context);
                            // Required state comes straight from the config and also drives
                            // requiredView's visibility below.
                            keywordItemInputView.required = pageCfgBean.getIsmust();
                            // 未配置字数上限时默认 100
                            int maxWord = 100;
                            // A null maxword keeps 100; any configured value, including 0,
                            // replaces it.
                            if (pageCfgBean.getMaxword() != null) {
                                maxWord = pageCfgBean.getMaxword();
                            }
                            keywordItemInputView.maxWord = maxWord;
                            keywordItemInputView.titleView.setText(pageCfgBean.getTitle());
                            if (pageCfgBean.getIsmust()) {
                                keywordItemInputView.requiredView.setVisibility(View.VISIBLE);
                            } else {
                                keywordItemInputView.requiredView.setVisibility(View.GONE);
                            }
                            keywordItemInputView.inputView.setHint(pageCfgBean.getPrompt());
                            // With the default of 100 the counter starts at "0/100"; a configured
                            // maxword of 0 or less hides the counter.
                            if (keywordItemInputView.maxWord > 0) {
                                keywordItemInputView.countView.setText(new StringBuilder("0/").append(keywordItemInputView.maxWord).toString());
                            } else {
                                keywordItemInputView.countView.setVisibility(View.GONE);
                            }
                            // The keyword is stored in content under the same position match as
                            // choice rows.
                            if (keywords != null && keywords.size() > 0 && i < keywords.size()) {
                                keywordItemInputView.content = keywords.get(i);
                            }
                            // The activity is the keyword click listener, so taps on this row
                            // reach CreateDetailsActivity.
                            keywordItemInputView.setOnClickKeywordListener(createDetailsActivity);
                            ((CreateDetailsBinding) createDetailsActivity.binding).contentLayout.addView(keywordItemInputView);
                        } else if ("3".equals(pageCfgBean.getType())) {
                            NumberInputView numberInputView = new NumberInputView(createDetailsActivity.context);
                            numberInputView.required = pageCfgBean.getIsmust();
                            // Number rows use the same default of 100 but never set or hide a
                            // counter view.
                            int maxWord = 100;
                            if (pageCfgBean.getMaxword() != null) {
                                maxWord = pageCfgBean.getMaxword();
                            }
                            numberInputView.maxWord = maxWord;
                            numberInputView.titleView.setText(pageCfgBean.getTitle());
                            if (numberInputView.required) {
                                numberInputView.requiredView.setVisibility(View.VISIBLE);
                            } else {
                                numberInputView.requiredView.setVisibility(View.GONE);
                            }
                            numberInputView.inputView.setHint(pageCfgBean.getPrompt());
                            if (keywords != null && keywords.size() > 0 && i < keywords.size()) {
                                numberInputView.content = keywords.get(i);
                            }
                            numberInputView.setOnClickNumberListener(createDetailsActivity);
                            ((CreateDetailsBinding) createDetailsActivity.binding).contentLayout.addView(numberInputView);
                        }
                    }
                    break;
                }
                break;
            case 4:
                EnterAccountActivity enterAccountActivity = (EnterAccountActivity) target;
                IncomeResponse incomeResponse = (IncomeResponse) o;
                // noMoreData takes the response's last-page flag; page 1 replaces the adapter's
                // rows, any later page appends, e.g. page 2's rows follow page 1's.
                enterAccountActivity.noMoreData = incomeResponse.isLastPage();

                if (enterAccountActivity.page == 1) {
                    enterAccountActivity.accountAdapter.setNewInstance(incomeResponse.getList());
                } else {
                    enterAccountActivity.accountAdapter.addData(incomeResponse.getList());
                }
                break;
            case 5:
                ExchangeVipActivity exchangeVipActivity = (ExchangeVipActivity) target;
                Boolean exchanged = (Boolean) o;
                // The Boolean is not inspected; any emission counts as a successful exchange and
                // is followed by refresh on the screen.
                ToastUtils.showToast(exchangeVipActivity, "兑换成功");
                exchangeVipActivity.refresh();
                break;
            case 6:
                LogOffActivity logOffActivity = (LogOffActivity) target;
                ErrorBean logOffError = (ErrorBean) o;

                ToastUtils.showToast(logOffActivity, logOffError.getErrorMsg());
                break;
            case 7:
                OpinionActivity opinionActivity = (OpinionActivity) target;
                ErrorBean opinionError = (ErrorBean) o;
                ToastUtils.showToast(opinionActivity, opinionError.getErrorMsg());
                break;
            case 8:
                ReportActivity reportActivity = (ReportActivity) target;
                String obj = (String) o;
                // Each upload's result string is collected; submitReport runs when uploadList
                // reaches the number of imagePaths, e.g. three images submit on the third result.
                // Equality is tested, so results beyond that count do not submit again.
                reportActivity.uploadList.add(obj);

                if (reportActivity.uploadList.size() == reportActivity.imagePaths.size()) {
                    reportActivity.imageUrls = AppInfoUtils.buildUrls(reportActivity.uploadList);
                    reportActivity.submitReport();
                }
                break;
            case 9:
                ReportListActivity reportListActivity = (ReportListActivity) target;
                List list = (List) o;
                // A null or empty list leaves the adapter's current rows in place.
                if (list != null && list.size() > 0) {
                    reportListActivity.reportAdapter.setNewInstance(list);
                }
                break;
            case 10:
                SplashActivity splashActivity = (SplashActivity) target;
                String did = ((DeviceInfoResponse) o).getDid();
                // Only a non-empty did overwrites the stored device id.
                if (!TextUtils.isEmpty(did)) {
                    PreferenceStore.putString(splashActivity.context, "did", did);
                }
                break;
            case 11:
                BaseActivity abstractActivity = (TextAbstractActivity) target;
                String abstractResult = (String) o;
                // Cases 11, 13 and 14 share one pattern: toast success, open MainActivity with
                // position 0 in the bundle, then post RefreshRecordEvent tagged "create" for
                // record subscribers.
                ToastUtils.showToast(abstractActivity, "保存成功");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                abstractActivity.openActivity(MainActivity.class, bundle);

                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                break;
            case 12:
                BaseActivity compareActivity = (TextCompareActivity) target;
                ErrorBean compareError = (ErrorBean) o;
                ToastUtils.showToast(compareActivity, compareError.getErrorMsg());
                break;
            case 13:
                BaseActivity modifyActivity = (TextModifyActivity) target;
                String modifyResult = (String) o;
                ToastUtils.showToast(modifyActivity, "保存成功");
                Bundle modifyBundle = new Bundle();
                modifyBundle.putInt("position", 0);
                modifyActivity.openActivity(MainActivity.class, modifyBundle);

                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                break;
            case 14:
                BaseActivity polishActivity = (TextPolishActivity) target;
                String polishResult = (String) o;
                ToastUtils.showToast(polishActivity, "保存成功");
                Bundle polishBundle = new Bundle();
                polishBundle.putInt("position", 0);
                polishActivity.openActivity(MainActivity.class, polishBundle);

                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                break;
            case 15:
                UpdateActivity updateActivity = (UpdateActivity) target;
                // The body is stored on the activity before downloadTask starts on a new plain
                // Thread, off the calling thread.
                updateActivity.responseBody = (ResponseBody) o;
                new Thread(updateActivity.downloadTask).start();
                break;
            case 16:
                UserInfoActivity userInfoActivity = (UserInfoActivity) target;
                Boolean done = (Boolean) o;
                // Only true closes the loading indicator; false does nothing.
                if (done) {
                    ToastUtils.dismissLoading();
                }
                break;
            case 17:
                WithdrawRecordActivity withdrawRecordActivity = (WithdrawRecordActivity) target;
                ErrorBean withdrawError = (ErrorBean) o;
                // handleErrorCode gets the code first; the message is toasted only when it returns
                // false.
                if (!withdrawRecordActivity.handleErrorCode(withdrawError.getErrorCode())) {
                    ToastUtils.showToast(withdrawRecordActivity, withdrawError.getErrorMsg());
                }
                break;
            case 18:
                // CreateFragment is used through its PermissionFragment type, which provides
                // showToastOnFragment.
                PermissionFragment createFragment = (CreateFragment) target;
                createFragment.showToastOnFragment(((ErrorBean) o).getErrorMsg());
                break;
            case 19:
                SearchFragment searchFragment = (SearchFragment) target;
                Boolean searchDone = (Boolean) o;
                // Any emission closes the loading indicator, whatever the Boolean's value.
                ToastUtils.dismissLoading();

                break;
            case 20:
                PermissionFragment levelListFragment = (LevelListFragment) target;
                ErrorBean levelError = (ErrorBean) o;
                // handleAuthCode sees the code first; the message is shown only when it returns
                // false.
                if (!levelListFragment.handleAuthCode(levelError.getErrorCode())) {
                    levelListFragment.showToastOnFragment(levelError.getErrorMsg());
                }
                break;
            case 21:
                RecordExportFragment recordExportFragment = (RecordExportFragment) target;
                recordExportFragment.showToastOnFragment("删除作品成功");
                // Paging returns to page 1 and the list is emptied before loadRecords, so the
                // reload starts from the first page instead of appending to the old rows.
                recordExportFragment.page = 1;
                recordExportFragment.records.clear();
                recordExportFragment.loadRecords();
                break;
            case 22:
                LevelListFragment2 levelListFragment2 = (LevelListFragment2) target;
                InviteResponse inviteResponse = (InviteResponse) o;
                // Same paging rule as case 4: the last-page flag goes to noMoreData, page 1
                // replaces and later pages append.
                levelListFragment2.noMoreData = inviteResponse.isLastPage();
                if (levelListFragment2.page == 1) {
                    levelListFragment2.adapter.setNewInstance(inviteResponse.getList());
                } else {
                    levelListFragment2.adapter.addData(inviteResponse.getList());
                }
                break;
            default:
                WXEntryActivity wxEntryActivity = (WXEntryActivity) target;
                LoginResponse loginResponse = (LoginResponse) o;

                // Both user objects become JSON and, with uid and did, are stored only when
                // non-empty, as in MainActivityObserver's login branch except that user_active is
                // left alone.
                String userInfoGson = new Gson().toJson(((LoginResponse) o).getUserinfo());
                String userRichGson = new Gson().toJson(((LoginResponse) o).getUserrich());

                // getUserinfo is dereferenced for uid and did, so a login response reaching here
                // must carry user info.
                String userId = loginResponse.getUserinfo().getUid();
                String deviceId = loginResponse.getUserinfo().getDid();

                if (!TextUtils.isEmpty(userInfoGson)) {
                    PreferenceStore.putString(wxEntryActivity.context, "user_info", userInfoGson);
                }
                if (!TextUtils.isEmpty(userRichGson)) {
                    PreferenceStore.putString(wxEntryActivity.context, "user_rich", userRichGson);
                }
                if (!TextUtils.isEmpty(userId)) {
                    PreferenceStore.putString(wxEntryActivity.context, "uid", userId);
                }
                if (!TextUtils.isEmpty(deviceId)) {
                    PreferenceStore.putString(wxEntryActivity.context, "did", deviceId);
                }

                // An action of "bind" only refreshes the screen; any other action counts as a
                // sign-in that reports the uid to MobclickAgent, closes open LoginActivity
                // instances, refreshes, and posts UpdateUserInfoEvent(true).
                if ("bind".equals(wxEntryActivity.action)) {
                    wxEntryActivity.refresh();
                } else {
                    // 开发者调用 SDK 提供的 MobclickAgent.onProfileSignIn(String) 统计登录数据
                    MobclickAgent.onProfileSignIn(userId);

                    // 关闭已打开的登录页
                    ActivityStack.getInstance();
                    try {
                        // Exceptions while removing or finishing a login screen, or while scanning
                        // the list, are caught and dropped, so the refresh and event post below
                        // still run.
                        for (Activity activity : ActivityStack.activities) {
                            if (activity.getClass().equals(LoginActivity.class)) {
                                try {
                                    ActivityStack.activities.remove(activity);
                                    // Each matching activity is taken out of ActivityStack's
                                    // static list before it is finished.
                                    activity.finish();
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    wxEntryActivity.refresh();

                    // The event is posted after refresh and after the user data above is already
                    // stored.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                }
                break;
        }
    }
}
