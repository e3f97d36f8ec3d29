/*
 * A single observer class dispatches LiveData results for many activities and fragments. The type
 * number and target object given at construction decide what it does. onChanged casts both target
 * and the emitted value to the classes that branch expects, so each type number must be paired
 * with the matching target class and value type. Most branches either toast an ErrorBean message
 * or dismiss the shared loading indicator. The rest finish a flow: submitting feedback once every
 * upload is back, caching writing config, building search tabs, reporting invite-binding codes, or
 * reloading records after a delete.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BindPidResponse;
import com.normeren.qswrite.mvvm.model.CheckVersionResponse;
import com.normeren.qswrite.mvvm.model.CreativesResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.WriteConfigResponse;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.ConsumeRecordActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.EnterAccountActivity;
import com.normeren.qswrite.mvvm.view.activity.ExchangeVipActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpinionActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportListActivity;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;
import com.normeren.qswrite.mvvm.view.activity.TextAbstractActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;
import com.normeren.qswrite.mvvm.view.activity.TextModifyActivity;
import com.normeren.qswrite.mvvm.view.activity.TextPolishActivity;
import com.normeren.qswrite.mvvm.view.activity.UserInfoActivity;
import com.normeren.qswrite.mvvm.view.activity.VersionActivity;
import com.normeren.qswrite.mvvm.view.activity.WithdrawRecordActivity;
import com.google.gson.Gson;

import app.article.CreateFragment;
import app.article.LevelPagerAdapter;
import app.article.LevelListFragment;
import app.article.MineFragment;
import app.article.RecordListFragment;
import app.article.SearchFragment;
import app.article.WritingHomeFragment;
import app.databinding.FragmentSearchBinding;
import databinding.RecordResultBinding;
import binding.SmartCreateBinding;
import databinding.ActivityVersionBinding;
import app.util.PreferenceStore;
import app.ui.ToastUtils;

import java.util.List;

public final class ResultObserver implements Observer {
    /**
     * Held as Object and cast inside each branch, so its runtime class must be the one the chosen
     * type expects or onChanged throws ClassCastException.
     */
    private final Object target;
    /**
     * Fixed per instance; values 0 to 27 have their own branches and any other value falls to the
     * record-list delete handler.
     */
    private final int type;

    public ResultObserver(int type,
                          Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch returns at its end, so exactly one branch runs per emitted value.
        switch (type) {
            case 0: {
                BatchAideActivity activity = (BatchAideActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            // Types 1, 7, 8, 15, 22, 23 and 27 only dismiss the loading indicator and read neither
            // obj nor target.
            case 1:
                ToastUtils.dismissLoading();
                return;
            case 2: {
                CreateDetailsActivity activity = (CreateDetailsActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 3: {
                EnterAccountActivity activity = (EnterAccountActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                // handleErrorCode decides whether the activity handles the code itself; the
                // message is toasted only when it returns false.
                if (!activity.handleErrorCode(bean.getErrorCode())) {
                    ToastUtils.showToast(activity, bean.getErrorMsg());
                }
                return;
            }
            case 4: {
                ExchangeVipActivity activity = (ExchangeVipActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 5: {
                FeedbackActivity activity = (FeedbackActivity) target;
                String url = (String) obj;
                // Each emitted value is one uploaded image URL, so attachments grows by one per
                // upload until its size matches the number of picked images.
                activity.attachments.add(url);
                // submit once every selected image has been uploaded
                if (activity.attachments.size() == activity.imagePaths.size()) {
                    String image1 = "";
                    String image2 = "";
                    String image3 = "";
                    // Only the first three URLs are sent and unused slots stay empty strings; for
                    // uploads [a, b] this gives image1=a, image2=b, image3="".
                    for (int i = 0; i < activity.attachments.size(); i++) {
                        if (i == 0) {
                            image1 = (String) activity.attachments.get(i);
                        } else if (i == 1) {
                            image2 = (String) activity.attachments.get(i);
                        } else if (i == 2) {
                            image3 = (String) activity.attachments.get(i);
                        }
                    }
                    String feedbackType = activity.feedbackType;
                    // The content argument is filled from contactName and the contact argument
                    // from contactPhone, in the order submitFeedback takes them.
                    String content = activity.contactName;
                    String contact = activity.contactPhone;
                    activity.viewModel.submitFeedback(activity, feedbackType, content, contact,
                            image1, image2, image3);
                }
                return;
            }
            case 6: {
                InterestActivity activity = (InterestActivity) target;
                // Sets config_interest to true before opening MainActivity and closing this page;
                // obj is not read.
                PreferenceStore.putBoolean(activity.context, "config_interest", true);
                activity.navigateTo(MainActivity.class);
                activity.closePage();
                return;
            }
            case 7:
                ToastUtils.dismissLoading();
                return;
            case 8:
                ToastUtils.dismissLoading();
                return;
            case 9: {
                RecordResultActivity activity = (RecordResultActivity) target;
                // After the update succeeds, the title view shows the activity's wkName and a
                // RefreshRecordEvent tagged "create" is posted on the default EventBus.
                ToastUtils.showToast(activity, "更新成功");
                ((RecordResultBinding) activity.binding).tvTitle.setText(activity.wkName);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                return;
            }
            case 10: {
                ReportActivity activity = (ReportActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 11: {
                ReportListActivity activity = (ReportListActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 12: {
                SmartCreateActivity activity = (SmartCreateActivity) target;
                List list = (List) obj;
                // A null or empty example list leaves the content, divider and example views with
                // whatever visibility they already had, and the adapter keeps its data.
                if (list != null && list.size() > 0) {
                    ((SmartCreateBinding) activity.binding).llContent.setVisibility(View.VISIBLE);
                    ((SmartCreateBinding) activity.binding).dividerView.setVisibility(View.VISIBLE);
                    ((SmartCreateBinding) activity.binding).rvExample.setVisibility(View.VISIBLE);
                    activity.adapter.setNewInstance(list);
                }
                return;
            }
            case 13: {
                SplashActivity activity = (SplashActivity) target;
                WriteConfigResponse response = (WriteConfigResponse) obj;
                // Each list is stored as a JSON array string only when it is non-empty, so an
                // empty or missing list from the server keeps the previously cached value.
                if (response != null) {
                    List<String> numwords = response.getNumwords();
                    List<String> tones = response.getTones();
                    if (numwords != null && numwords.size() > 0) {
                        String json = new Gson().toJson(numwords);
                        PreferenceStore.putString(activity.context, "common_param_numwords", json);
                    }
                    if (tones != null && tones.size() > 0) {
                        String json = new Gson().toJson(tones);
                        PreferenceStore.putString(activity.context, "common_param_tones", json);
                    }
                }
                return;
            }
            case 14: {
                TextAbstractActivity activity = (TextAbstractActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 15:
                ToastUtils.dismissLoading();
                return;
            case 16: {
                TextContinueActivity activity = (TextContinueActivity) target;
                ToastUtils.showToast(activity, "保存成功");
                // Types 16 and 17 behave the same for two activities: toast, open MainActivity
                // with position 0 in the extras, then post a "create" RefreshRecordEvent.
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                activity.openActivity(MainActivity.class, bundle);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                return;
            }
            case 17: {
                TextKeywordActivity activity = (TextKeywordActivity) target;
                ToastUtils.showToast(activity, "保存成功");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                activity.openActivity(MainActivity.class, bundle);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("create"));
                return;
            }
            case 18: {
                TextModifyActivity activity = (TextModifyActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 19: {
                TextPolishActivity activity = (TextPolishActivity) target;
                ErrorBean bean = (ErrorBean) obj;
                ToastUtils.showToast(activity, bean.getErrorMsg());
                return;
            }
            case 20: {
                UserInfoActivity activity = (UserInfoActivity) target;
                Boolean success = (Boolean) obj;
                // Only a true value toasts, closes the page and posts UpdateUserInfoEvent(false);
                // false does nothing.
                if (success) {
                    ToastUtils.showToast(activity, activity.getResources().getString(2131755222));
                    activity.closePage();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent(false));
                }
                return;
            }
            case 21: {
                VersionActivity activity = (VersionActivity) target;
                activity.versionInfo = (CheckVersionResponse) obj;
                // Uptype "1" or "2" enables the update button. Any other value, including null,
                // disables it and shows the no-update text and styling.
                if (!"1".equals(activity.versionInfo.getUptype())
                        && !"2".equals(activity.versionInfo.getUptype())) {
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setText("暂无更新");
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setTextColor(activity.getResources().getColor(2131034439));
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setBackgroundResource(2131165447);
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setEnabled(false);
                } else {
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setText("更新");
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setTextColor(activity.getResources().getColor(2131034443));
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setBackgroundResource(2131165307);
                    ((ActivityVersionBinding) activity.binding).checkUpdateText.setEnabled(true);
                }
                return;
            }
            case 22:
                ToastUtils.dismissLoading();
                return;
            case 23:
                ToastUtils.dismissLoading();
                return;
            case 24: {
                SearchFragment fragment = (SearchFragment) target;
                List list = (List) obj;
                if (list != null && list.size() > 0) {
                    ((FragmentSearchBinding) fragment.binding).tabLayout.setVisibility(View.VISIBLE);
                    ((FragmentSearchBinding) fragment.binding).viewPager.setVisibility(View.VISIBLE);
                    ((FragmentSearchBinding) fragment.binding).emptyView.setVisibility(View.GONE);
                    // Each category becomes a CreateFragment whose arguments carry catType, and
                    // its catname is appended to resultList at the same index as the page in
                    // historyList. Pages are appended, not replaced, so a second non-empty
                    // emission adds to what the lists already hold.
                    for (CreativesResponse response : (List<CreativesResponse>) list) {
                        String catType = response.getCattype();
                        Fragment page = new CreateFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("catType", catType);
                        page.setArguments(bundle);
                        fragment.historyList.add(page);
                        fragment.resultList.add(response.getCatname());
                    }
                    ((FragmentSearchBinding) fragment.binding).viewPager.setAdapter(
                            new LevelPagerAdapter(fragment, fragment.getChildFragmentManager()));
                    FragmentSearchBinding binding = (FragmentSearchBinding) fragment.binding;
                    // The tab layout is bound to the pager only after the adapter has been set on
                    // it.
                    binding.tabLayout.setViewPager(binding.viewPager);
                    ((FragmentSearchBinding) fragment.binding).viewPager.setOffscreenPageLimit(fragment.historyList.size());
                    return;
                }
                ((FragmentSearchBinding) fragment.binding).tabLayout.setVisibility(View.GONE);
                ((FragmentSearchBinding) fragment.binding).viewPager.setVisibility(View.GONE);
                ((FragmentSearchBinding) fragment.binding).emptyView.setVisibility(View.VISIBLE);
                return;
            }
            case 25: {
                WritingHomeFragment fragment = (WritingHomeFragment) target;
                ErrorBean bean = (ErrorBean) obj;
                fragment.showToast(bean.getErrorMsg());
                return;
            }
            case 26: {
                MineFragment fragment = (MineFragment) target;
                BaseResponse response = (BaseResponse) obj;
                String rc = response.getRc();
                // rc codes map to messages. "0" toasts success and refreshes the fragment. "1501"
                // reports the already-bound parent id. "1502" to "1504" give specific failure
                // texts. Anything else gives a generic failure.
                if ("0".equals(rc)) {
                    fragment.showToast("绑定成功");
                    fragment.refresh();
                } else if ("1501".equals(rc)) {
                    // For 1501 the model is cast to BindPidResponse; an empty parentid means no
                    // toast is shown at all.
                    String parentid = ((BindPidResponse) response.getModel()).getParentid();
                    if (!TextUtils.isEmpty(parentid)) {
                        fragment.showToast("绑定失败，您已绑定id为" + parentid + "的用户");
                    }
                } else if ("1502".equals(rc)) {
                    fragment.showToast("绑定失败，您输入的邀请码有误");
                } else if ("1503".equals(rc)) {
                    fragment.showToast("绑定失败，不能绑定自己哦");
                } else if ("1504".equals(rc)) {
                    fragment.showToast("绑定失败，不能相互绑定哦");
                } else {
                    fragment.showToast("绑定失败");
                }
                return;
            }
            case 27:
                ToastUtils.dismissLoading();
                return;
            default: {
                // Reached by every type above 27 or below 0. It resets paging to page 1, clears
                // the loaded records and reloads, so the list starts over after a delete.
                RecordListFragment fragment = (RecordListFragment) target;
                fragment.showToast("删除记录成功");
                fragment.pageNum = 1;
                fragment.records.clear();
                fragment.loadRecords();
                return;
            }
        }
    }
}
