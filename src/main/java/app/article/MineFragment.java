/*
 * Builds the account screen: it finds every required child view into a binding, sends all taps to
 * one onClick switch, and paints login, VIP and points state. initListener takes a MainViewModel
 * from the activity-scoped provider and observes its LiveData. refresh either asks that view model
 * to reload login data (when isPermissionGranted) or repaints the logged-out state directly
 * through updateUserInfo. initView starts a network request on the io scheduler, delivers it on
 * the main thread to a callback holding the view model, and ties it to the fragment lifecycle.
 * userId is written by updateUserInfo and read by the copy-ID tap.
 */
package app.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.view.activity.ConsumeRecordActivity;
import com.normeren.qswrite.mvvm.view.activity.ExchangeVipActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportListActivity;
import com.normeren.qswrite.mvvm.view.activity.SettingsActivity;
import com.normeren.qswrite.mvvm.view.activity.UserInfoActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;
import com.normeren.qswrite.widget.MarqueeText;
import com.normeren.qswrite.widget.ReboundScrollView;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.ResultObserver;
import app.callback.SwitchListener;
import app.click.PermissionFragment;
import app.databinding.FragmentMineBinding;
import app.dialog.BindPidFragment;
import app.request.MainViewModel;
import app.request.MainViewModelCallback;
import app.util.AppInfoUtils;
import app.util.PreferenceStore;
import app.util.ServiceLauncher;
import app.view.ViewFinder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import app.callback.ApiResponseParser;

/**
 * 我的页面Fragment
 */
public final class MineFragment extends PermissionFragment implements View.OnClickListener {
    /**
     * Holds the ID text from the last logged-in updateUserInfo with user info present; it stays
     * null before that, and the copy-ID tap does nothing while it is null or empty.
     */
    public String userId;
    /**
     * Assigned in initListener; refresh and initView both read it, so they need initListener to
     * have run first.
     */
    public MainViewModel viewModel;

    /**
     * With onResume, a fragment that is still visible refreshes on both lifecycle transitions;
     * super.onPause runs before the check.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // 页面可见时刷新
        if (isVisible()) {
            refresh();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so account state that changed while the fragment was off screen is
        // picked up again.
        refresh();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching (false), because the returned binding's root is attached by
        // the fragment host.
        View root = inflater.inflate(2131427483, container, false);
        // id always names the view currently being looked up, so when a lookup fails the exception
        // below can report exactly which view was missing.
        int id = 2131231066;
        // Every lookup either continues or breaks out of this labelled block; a successful pass
        // returns from inside it, so code after the block only runs for a missing view.
        missingId:
        {
            ImageView ivCloseNotice = (ImageView) ViewFinder.findChildViewById(2131231066, root);
            if (ivCloseNotice == null) {
                break missingId;
            }
            id = 2131231068;
            ImageView ivCopyId = (ImageView) ViewFinder.findChildViewById(2131231068, root);
            if (ivCopyId == null) {
                break missingId;
            }
            id = 2131231074;
            ImageView ivAvatar = (ImageView) ViewFinder.findChildViewById(2131231074, root);
            if (ivAvatar == null) {
                break missingId;
            }
            id = 2131231081;
            // This view is only checked for presence and is not passed to the binding, yet a
            // layout without it still fails.
            if ((ImageView) ViewFinder.findChildViewById(2131231081, root) == null) {
                break missingId;
            }
            id = 2131231128;
            LinearLayout llBindParent = (LinearLayout) ViewFinder.findChildViewById(2131231128, root);
            if (llBindParent == null) {
                break missingId;
            }
            id = 2131231130;
            // Presence-only check, like the one above; the binding does not keep this view.
            if ((LinearLayout) ViewFinder.findChildViewById(2131231130, root) == null) {
                break missingId;
            }
            id = 2131231131;
            LinearLayout llOpenVip = (LinearLayout) ViewFinder.findChildViewById(2131231131, root);
            if (llOpenVip == null) {
                break missingId;
            }
            id = 2131231142;
            LinearLayout llExchangeVip = (LinearLayout) ViewFinder.findChildViewById(2131231142, root);
            if (llExchangeVip == null) {
                break missingId;
            }
            id = 2131231146;
            LinearLayout llFeedback = (LinearLayout) ViewFinder.findChildViewById(2131231146, root);
            if (llFeedback == null) {
                break missingId;
            }
            id = 2131231159;
            if ((LinearLayout) ViewFinder.findChildViewById(2131231159, root) == null) {
                break missingId;
            }
            id = 2131231161;
            LinearLayout llPopularize = (LinearLayout) ViewFinder.findChildViewById(2131231161, root);
            if (llPopularize == null) {
                break missingId;
            }
            id = 2131231164;
            LinearLayout llConsumeRecord = (LinearLayout) ViewFinder.findChildViewById(2131231164, root);
            if (llConsumeRecord == null) {
                break missingId;
            }
            id = 2131231166;
            LinearLayout llReport = (LinearLayout) ViewFinder.findChildViewById(2131231166, root);
            if (llReport == null) {
                break missingId;
            }
            id = 2131231169;
            LinearLayout llCustomerService = (LinearLayout) ViewFinder.findChildViewById(2131231169, root);
            if (llCustomerService == null) {
                break missingId;
            }
            id = 2131231170;
            LinearLayout llSettings = (LinearLayout) ViewFinder.findChildViewById(2131231170, root);
            if (llSettings == null) {
                break missingId;
            }
            id = 2131231171;
            LinearLayout llShare = (LinearLayout) ViewFinder.findChildViewById(2131231171, root);
            if (llShare == null) {
                break missingId;
            }
            id = 2131231177;
            LinearLayout llTutorial = (LinearLayout) ViewFinder.findChildViewById(2131231177, root);
            if (llTutorial == null) {
                break missingId;
            }
            id = 2131231191;
            MarqueeText tvNotice = (MarqueeText) ViewFinder.findChildViewById(2131231191, root);
            if (tvNotice == null) {
                break missingId;
            }
            id = 2131231283;
            RelativeLayout rlNotice = (RelativeLayout) ViewFinder.findChildViewById(2131231283, root);
            if (rlNotice == null) {
                break missingId;
            }
            id = 2131231542;
            TextView tvOpenVip = (TextView) ViewFinder.findChildViewById(2131231542, root);
            if (tvOpenVip == null) {
                break missingId;
            }
            id = 2131231562;
            TextView tvRefresh = (TextView) ViewFinder.findChildViewById(2131231562, root);
            if (tvRefresh == null) {
                break missingId;
            }
            id = 2131231609;
            TextView tvNickname = (TextView) ViewFinder.findChildViewById(2131231609, root);
            if (tvNickname == null) {
                break missingId;
            }
            id = 2131231614;
            TextView tvPoints = (TextView) ViewFinder.findChildViewById(2131231614, root);
            if (tvPoints == null) {
                break missingId;
            }
            id = 2131231615;
            TextView tvUserId = (TextView) ViewFinder.findChildViewById(2131231615, root);
            if (tvUserId == null) {
                break missingId;
            }
            id = 2131231617;
            TextView tvVersion = (TextView) ViewFinder.findChildViewById(2131231617, root);
            if (tvVersion == null) {
                break missingId;
            }
            id = 2131231620;
            TextView tvVipDesc = (TextView) ViewFinder.findChildViewById(2131231620, root);
            if (tvVipDesc == null) {
                break missingId;
            }
            id = 2131231621;
            TextView tvVipTime = (TextView) ViewFinder.findChildViewById(2131231621, root);
            if (tvVipTime == null) {
                break missingId;
            }
            id = 2131231662;
            View vipCard = ViewFinder.findChildViewById(2131231662, root);
            if (vipCard == null) {
                break missingId;
            }
            // The root is cast to ReboundScrollView, so the layout's root element must be that
            // type or the cast throws ClassCastException.
            return new FragmentMineBinding((ReboundScrollView) root, ivCloseNotice, ivCopyId, ivAvatar,
                    llBindParent, llOpenVip, llExchangeVip, llFeedback, llPopularize, llConsumeRecord,
                    llReport, llCustomerService, llSettings, llShare, llTutorial, tvNotice, rlNotice,
                    tvOpenVip, tvRefresh, tvNickname, tvPoints, tvUserId, tvVersion, tvVipDesc,
                    tvVipTime, vipCard);
        }
        // getResourceName turns the failing id into its resource name for a readable error
        // message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // 请求用户数据
        MainViewModel viewModel = this.viewModel;
        // An empty map, so the request is sent without extra parameters.
        HashMap<String, Object> params = new HashMap<>();
        Observable<ResponseBody> observable = RetrofitProvider.getService().getUserSpacePower(params);
        // The mapper converts the raw ResponseBody into the object that the callback receives.
        Function<ResponseBody, Object> mapper = new ApiResponseParser(6);
        // The request runs on the io scheduler and results come back on the Android main thread,
        // where the callback can update LiveData and views.
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter bound to this fragment disposes the subscription with the
        // fragment lifecycle instead of delivering into a torn-down screen.
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        // The callback is given whatever viewModel holds right now; a null here means results
        // reach no view model.
        MainViewModelCallback callback = new MainViewModelCallback(viewModel, viewModel);
        scheduled.as(scope).subscribe(callback);
    }

    /**
     * Registers this fragment as the listener for every tappable view; onClick tells them apart by
     * view id, so each id set here needs a matching case there.
     */
    @Override
    public final void initData() {
        // 点击菜单
        ((FragmentMineBinding) binding).tvNickname.setOnClickListener(this);
        ((FragmentMineBinding) binding).ivAvatar.setOnClickListener(this);
        ((FragmentMineBinding) binding).tvUserId.setOnClickListener(this);
        ((FragmentMineBinding) binding).tvPoints.setOnClickListener(this);
        ((FragmentMineBinding) binding).ivCopyId.setOnClickListener(this);
        ((FragmentMineBinding) binding).tvRefresh.setOnClickListener(this);
        ((FragmentMineBinding) binding).vipCard.setOnClickListener(this);
        ((FragmentMineBinding) binding).tvOpenVip.setOnClickListener(this);
        ((FragmentMineBinding) binding).ivCloseNotice.setOnClickListener(this);
        ((FragmentMineBinding) binding).llPopularize.setOnClickListener(this);
        ((FragmentMineBinding) binding).llOpenVip.setOnClickListener(this);
        ((FragmentMineBinding) binding).llConsumeRecord.setOnClickListener(this);
        ((FragmentMineBinding) binding).llCustomerService.setOnClickListener(this);
        ((FragmentMineBinding) binding).llFeedback.setOnClickListener(this);
        ((FragmentMineBinding) binding).llBindParent.setOnClickListener(this);
        ((FragmentMineBinding) binding).llExchangeVip.setOnClickListener(this);
        ((FragmentMineBinding) binding).llTutorial.setOnClickListener(this);
        ((FragmentMineBinding) binding).llReport.setOnClickListener(this);
        ((FragmentMineBinding) binding).llSettings.setOnClickListener(this);
        ((FragmentMineBinding) binding).llShare.setOnClickListener(this);
    }

    /**
     * The provider is keyed on the owner from requireActivity(), so every screen using that owner shares one
     * MainViewModel. NewInstanceFactory needs a public no-argument constructor on MainViewModel.
     */
    @Override
    public final void initListener() {
        // 获取ViewModel
        ViewModelProvider viewModelProvider =
            new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory());
        // Stored in the field so refresh and initView use the same shared instance.
        viewModel = viewModelProvider.get(MainViewModel.class);
        // The same observer class serves login and errorData, told apart only by the int argument;
        // each observer is active while this fragment's lifecycle is at least started.
        viewModel.login.observe(this, new LoginObserver(this, 0));
        // NoticeObserver likewise serves both noticeList and loadingData, selected by the int
        // argument.
        viewModel.noticeList.observe(this, new NoticeObserver(this, 0));
        // Results of the bind-parent request are observed here with this fragment as the
        // observer's target.
        viewModel.bindPidResult.observe(this, new ResultObserver(26, this));
        viewModel.errorData.observe(this, new LoginObserver(this, 1));
        viewModel.loadingData.observe(this, new NoticeObserver(this, 1));
    }

    /**
     * 刷新页面
     */
    public final void refresh() {
        // When logged in, loadLogin fetches fresh data and the result comes back through the
        // LiveData observed in initListener; otherwise the logged-out state is painted at once
        // without a request.
        if (isPermissionGranted()) {
            viewModel.loadLogin(this);
        } else {
            updateUserInfo();
        }
    }

    /**
     * 更新用户信息显示
     */
    public final void updateUserInfo() {
        // Logged in: ID, copy and refresh controls show, and user info and VIP data come from
        // PreferenceStore. Logged out: those controls and points hide, and the avatar, nickname
        // and VIP texts fall back to defaults with zero points. Both branches end by setting the
        // version text.
        if (isPermissionGranted()) {
            ((FragmentMineBinding) binding).tvUserId.setVisibility(View.VISIBLE);
            ((FragmentMineBinding) binding).tvPoints.setVisibility(View.GONE);
            ((FragmentMineBinding) binding).ivCopyId.setVisibility(View.VISIBLE);
            ((FragmentMineBinding) binding).tvRefresh.setVisibility(View.VISIBLE);
            // Either stored value may be null; each section below is skipped when its object is
            // null, leaving the views with what they showed before.
            LoginResponse.UserInfoBean userInfo = PreferenceStore.getUserInfo(getContext());
            LoginResponse.UserRichBean userRich = PreferenceStore.getUserRich(getContext());
            if (userInfo != null) {
                String avatar = userInfo.getAvatar();
                // Glide loads the avatar URL tied to the activity, shows the same drawable while
                // loading and on error, and crops the image to a circle.
                Glide.with(activity)
                        .load(avatar).placeholder(2131558546).error(2131558546)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((FragmentMineBinding) binding).ivAvatar);
                String name = userInfo.getNickname();
                ((FragmentMineBinding) binding).tvNickname.setText(name);
                // The numeric id becomes text, so an id of 12345 shows as "ID：12345" and is what
                // the copy-ID tap copies.
                userId = String.valueOf(userInfo.getId());
                ((FragmentMineBinding) binding).tvUserId.setText("ID：" + userId);
            }
            if (userRich != null) {
                // VIP validity is decided by PreferenceStore, not by the viptime string read
                // below.
                if (PreferenceStore.isVipValid(getContext())) {
                    String type = userRich.getViptype();
                    String time = userRich.getViptime();
                    // Keeps only the first 10 characters of a longer time value; a 19-character
                    // value is cut to its first 10.
                    if (time.length() > 10) {
                        time = time.substring(0, 10);
                    }
                    ((FragmentMineBinding) binding).tvVipTime.setText(String.format(requireContext().getString(2131755492), time));
                    // Type "4" replaces the formatted expiry text with a fixed string and hides
                    // the open-VIP button; any other type keeps the expiry text and relabels the
                    // button. The non-VIP and logged-out branches set the button visible again.
                    if ("4".equals(type)) {
                        ((FragmentMineBinding) binding).tvVipTime.setText(requireContext().getString(2131755229));
                        ((FragmentMineBinding) binding).tvOpenVip.setVisibility(View.GONE);
                    } else {
                        ((FragmentMineBinding) binding).tvOpenVip.setText(requireContext().getString(2131755363));
                    }
                    ((FragmentMineBinding) binding).tvVipDesc.setText(requireContext().getString(2131755497));
                    ((FragmentMineBinding) binding).tvPoints.setText("已开通会员");
                } else {
                    ((FragmentMineBinding) binding).tvOpenVip.setVisibility(View.VISIBLE);
                    ((FragmentMineBinding) binding).tvOpenVip.setText(requireContext().getString(2131755135));
                    ((FragmentMineBinding) binding).tvVipTime.setText(requireContext().getString(2131755500));
                    ((FragmentMineBinding) binding).tvVipDesc.setText(requireContext().getString(2131755317));
                    // The points string is parsed as a double and cast toward zero, so "12.9"
                    // shows as 12; an empty or null value shows 0, and non-numeric text makes
                    // parseDouble throw NumberFormatException.
                    String points = userRich.getJb();
                    int pointsInt = 0;
                    if (!TextUtils.isEmpty(points)) {
                        pointsInt = (int) Double.parseDouble(points);
                    }
                    ((FragmentMineBinding) binding).tvPoints.setText(String.format(requireContext().getString(2131755483), pointsInt));
                }
            }
        } else {
            ((FragmentMineBinding) binding).tvUserId.setVisibility(View.GONE);
            ((FragmentMineBinding) binding).tvPoints.setVisibility(View.GONE);
            ((FragmentMineBinding) binding).ivCopyId.setVisibility(View.GONE);
            ((FragmentMineBinding) binding).tvRefresh.setVisibility(View.GONE);
            ((FragmentMineBinding) binding).tvOpenVip.setVisibility(View.VISIBLE);
            ((FragmentMineBinding) binding).ivAvatar.setImageResource(2131558546);
            ((FragmentMineBinding) binding).tvNickname.setText(requireContext().getString(2131755312));
            ((FragmentMineBinding) binding).tvOpenVip.setText(requireContext().getString(2131755135));
            ((FragmentMineBinding) binding).tvVipTime.setText(requireContext().getString(2131755500));
            ((FragmentMineBinding) binding).tvVipDesc.setText(requireContext().getString(2131755317));
            ((FragmentMineBinding) binding).tvPoints.setText(String.format(requireContext().getString(2131755483), 0));
        }
        ((FragmentMineBinding) binding).tvVersion.setText("- v1.0.0 -");
    }

    @Override
    public final void onClick(View v) {
        // Cases match the view ids looked up in createBinding; an id with no case is ignored.
        switch (v.getId()) {
            // Avatar, nickname, points and user ID share one case: logged-out users are sent to
            // login, logged-in users open their own profile screen.
            case 2131231074:
            case 2131231609:
            case 2131231614:
            case 2131231615:
                if (!isPermissionGranted()) {
                    goToLogin();
                    return;
                }else {
                    launchActivity(UserInfoActivity.class);
                }
                //自己用户信息
                break;
            // Copies the stored userId and reports success or failure with a toast; with no userId
            // yet nothing happens and no toast is shown.
            case 2131231068:
                if (!TextUtils.isEmpty(userId)) {
                    if (AppInfoUtils.copyToClipboard(activity, userId)) {
                        showToastOnFragment("复制ID成功");
                    } else {
                        showToastOnFragment("复制ID失败");
                    }
                }
                break;
            // Needs login. The bind dialog is shown on the child fragment manager, so it belongs
            // to this fragment, and its click listener is given this fragment.
            case 2131231128:
                if (!isPermissionGranted()) {
                    goToLogin();
                    return;
                }
                //未绑定上级
                BindPidFragment bindPidFragment = new BindPidFragment();
                bindPidFragment.setArguments(new Bundle());
                // The SwitchListener built with this fragment handles the dialog's bind click.
                bindPidFragment.setOnClickBindPidListener(new SwitchListener(14, this));
                bindPidFragment.show(getChildFragmentManager(), "BindParentFragment");
                // The event is logged after the dialog is shown, once per tap.
                ViewFinder.trackEvent("绑定上级");
                break;

            // Opening VIP is not gated on login; the analytics_source value tells this entry apart
            // from the card entry below.
            case 2131231131:
                // 开通会员
                Bundle vipBundle = new Bundle();
                vipBundle.putString("analytics_source", "会员充值");
                launchActivityWithBundle(OpenVipActivity.class, vipBundle);
                ViewFinder.trackEvent("会员充值");
                break;
            // Needs login before opening the exchange screen; the event is only logged when the
            // screen opens.
            case 2131231142:
                if (!isPermissionGranted()) {
                    goToLogin();
                    return;
                }
                //兑换VIP
                launchActivity(ExchangeVipActivity.class);
                ViewFinder.trackEvent("卡密兑换");
                break;
            // Feedback opens without a login check.
            case 2131231146:
                // 意见反馈
                launchActivity(FeedbackActivity.class);
                ViewFinder.trackEvent("意见反馈");
                break;
            // Needs login; logged-out taps return before the event is logged.
            case 2131231161:
                if (!isPermissionGranted()) {
                    goToLogin();
                    return;
                }
                //推广入驻
                launchActivity(PopularizeActivity.class);
                ViewFinder.trackEvent("推广赚钱");
                break;
            // Needs login; same early return as the other gated cases.
            case 2131231164:
                if (!isPermissionGranted()) {
                    goToLogin();
                    return;
                }
                //消费记录
                launchActivity(ConsumeRecordActivity.class);
                ViewFinder.trackEvent("消费记录");
                break;
            // Opens the report list with fixed wkId and reportType string arguments, without a
            // login check.
            case 2131231166:
                Bundle infoBundle = new Bundle();
                infoBundle.putString("wkId", "111111");
                infoBundle.putString("reportType", "1");
                launchActivityWithBundle(ReportListActivity.class, infoBundle);
                ViewFinder.trackEvent("投诉举报");
                break;
            case 2131231169:
                // Both settings default to null when never stored; ServiceLauncher decides with
                // them and the app's wxApi whether opening customer service works, and the toast
                // reflects its boolean result.
                String qyId = PreferenceStore.getString2(activity, "qy_id", null);
                String kfUrl = PreferenceStore.getString2(activity, "kf_url", null);
                boolean isOpenSuccess = ServiceLauncher.openCustomerService(activity, BaseApplication.wxApi, qyId, kfUrl);
                if (isOpenSuccess) {
                    showToastOnFragment(requireContext().getString(2131755464));
                } else {
                    showToastOnFragment(requireContext().getString(2131755471));
                }
                ViewFinder.trackEvent("联系客服");
                break;
            case 2131231170:
                launchActivity(SettingsActivity.class);
                ViewFinder.trackEvent("设置");
                break;
            // Sharing currently only records the analytics event.
            case 2131231171:
                // 分享给好友
                ViewFinder.trackEvent("分享好友");
                break;

            case 2131231177:
                // The tutorial URL comes from preferences and is passed through as is, null
                // included when never stored.
                String tutorialUrl = PreferenceStore.getString2(activity, "tutorial_url", null);
                WebViewActivity.start(getContext(), tutorialUrl, "新手教程");
                ViewFinder.trackEvent("新手教程");
                break;
            // Same path as onResume: reloads from the server when logged in, otherwise repaints
            // the logged-out state.
            case 2131231562:
                // 刷新
                refresh();
                break;
            // Only the notice row's visibility changes; nothing is stored.
            case 2131231066:
                // 移除
                ((FragmentMineBinding) binding).rlNotice.setVisibility(View.GONE);
                break;
            // The open-VIP text button and the VIP card share one destination, with a different
            // analytics_source from the menu entry above.
            case 2131231542:
            case 2131231662:
                // 开通会员
                Bundle cardBundle = new Bundle();
                cardBundle.putString("analytics_source", "卡片开通会员");
                launchActivityWithBundle(OpenVipActivity.class, cardBundle);
                ViewFinder.trackEvent("卡片开通会员");
                break;
        }
    }
}
