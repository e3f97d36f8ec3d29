/*
 * Drives the membership purchase screen: it builds its view binding by hand, lists plans parsed
 * from the cached app config, shows coupons, and lets the user pick WeChat or Alipay before
 * placing an order. Network calls go through RetrofitProvider on an IO thread and hand their
 * parsed results to callbacks that feed OrderViewModel, MainViewModel or CouponViewModel. The
 * LiveData fields of those view models are observed by the observer objects wired in
 * initViewModel. The page also joins PayEventRegistry's shared listener list, so payment failures,
 * cancels and order checks arrive through the PayResultListener methods until onDestroy removes
 * it. Back presses pass through handleBack, which can keep a logged-in non-member on the page once
 * so that coupons are loaded.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.callback.ActionListener;
import app.callback.OpenVipItemClickListener;
import app.callback.OpenVipLiveDataObserver;
import app.callback.OpenVipObserver;
import app.callback.OpenVipStatusObserver;

import app.click.ActionDispatcher;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AppBootUpResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.model.VipEquityImgBean;
import com.normeren.qswrite.mvvm.model.VipPriceModel;
import com.normeren.qswrite.mvvm.model.event.CouponStatusEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import com.normeren.qswrite.mvvm.view.adapter.CouponAdapter;
import com.normeren.qswrite.mvvm.view.adapter.VipCenterAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import databinding.ActivityOpenVipBinding;

import app.dialog.VipDialogFragment;

import org.greenrobot.eventbus.Subscribe;


import app.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pay.PayEventRegistry;
import pay.PayResultListener;

import app.request.CancelOrderCallback;
import app.request.CashOrderCallback;
import app.request.CouponViewModel;
import app.request.MainViewModel;
import app.request.OrderCheckCallback;
import app.request.OrderViewModel;
import app.request.UserInfoCallback;

import app.ui.ToastUtils;

import app.util.PreferenceStore;

import app.text.LinkSpan;
import app.view.SpacingItemDecoration;
import app.callback.ApiResponseParser;
import app.click.ResponseMapper;

public class OpenVipActivity extends BaseActivity
        implements View.OnClickListener, PayResultListener {

    public static final int ZERO_CODE = 0;

    /**
     * Pay channel sent as paytype: onClick stores "2" for the WeChat row and "1" for the Alipay
     * row, so the page opens with WeChat chosen.
     */
    public String payType = "2";
    public VipCenterAdapter vipAdapter;
    public CouponAdapter couponAdapter;

    public OrderViewModel orderViewModel;
    public MainViewModel mainViewModel;
    public CouponViewModel couponViewModel;

    /**
     * Type of the chosen plan; loadVipPrices copies it from the first plan, and createOrder sends
     * it along with time.
     */
    public String viptype;
    public String time;
    /**
     * Plan price parsed from the plan's rmb text in loadVipPrices.
     */
    public double price;
    /**
     * Default source label; initData replaces it with the intent's analytics_source extra before
     * reporting it.
     */
    public String analyticsSource = "我的卡片";

    /**
     * Text put on the clipboard by the copy button; a click does nothing while it is null or
     * empty.
     */
    public String copyId;
    /**
     * Plans shown by vipAdapter; loadVipPrices replaces the whole list on each call.
     */
    public List<VipPriceModel> vipPrices = new ArrayList<>();

    // 优惠券选中相关字段
    public CouponResponse selectedCoupon;
    public ArrayList couponList = new ArrayList<>();
    public double originalPrice;
    public double discountPrice;
    /** The selected coupon's threshold (rmbtj) and value (rmb). */
    public double couponThreshold;
    public double couponAmount;
    /** True while the coupon strip holds a coupon. */
    public boolean hasCoupon;

    /**
     * Compared with "4" in onClick to refuse a new order; it is a separate field from viptype,
     * which holds the chosen plan's type.
     */
    public String vipType;
    /**
     * Read by handleBack together with resumeCount; if either allows it, a back press closes the
     * page without loading coupons.
     */
    public boolean loginChecked = false;
    public int resumeCount = 0;
    /**
     * Set by handleBack when a back press keeps the page open to load coupons.
     */
    public boolean needsRefresh = false;

    /**
     * Server order id; onPayCancel and onOrderCheck send no request while it is empty.
     */
    public String orderId;

    /**
     * Benefits image URL taken from the cached vip_equity_img JSON; it stays empty when nothing is
     * cached.
     */
    public String singleVipImg = "";

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the inflated view is itself the root; the binding
        // constructor later casts it to ConstraintLayout.
        View rootView = getLayoutInflater().inflate(2131427376, null, false);
        // Holds the id of the current lookup, so after a break it still names the view that was
        // missing.
        int id;
        // 依次查找布局中必需的控件，缺失时抛出带资源名的异常
        missingView:
        {
            // Each lookup sets id before its check, and the first null breaks out of the labeled
            // block, skipping the return and reaching the throw. Several views are only checked
            // for presence and are not passed to the binding.
            id = 2131230874;
            CheckBox agreeCheckBox = (CheckBox) AppInfoUtils.findRequiredView(id, rootView);
            if (agreeCheckBox == null) {
                break missingView;
            }
            id = 2131230884;
            ConstraintLayout alipayLayout = (ConstraintLayout) AppInfoUtils.findRequiredView(id, rootView);
            if (alipayLayout == null) {
                break missingView;
            }
            id = 2131230886;
            if ((ConstraintLayout) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131230898;
            if ((ConstraintLayout) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131230907;
            if ((ConstraintLayout) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131230908;
            ConstraintLayout wechatLayout = (ConstraintLayout) AppInfoUtils.findRequiredView(id, rootView);
            if (wechatLayout == null) {
                break missingView;
            }
            id = 2131231059;
            if ((ImageView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231060;
            ImageView alipaySelectIcon = (ImageView) AppInfoUtils.findRequiredView(id, rootView);
            if (alipaySelectIcon == null) {
                break missingView;
            }
            id = 2131231068;
            ImageView copyIdButton = (ImageView) AppInfoUtils.findRequiredView(id, rootView);
            if (copyIdButton == null) {
                break missingView;
            }
            id = 2131231074;
            ImageView iconImage = (ImageView) AppInfoUtils.findRequiredView(id, rootView);
            if (iconImage == null) {
                break missingView;
            }
            id = 2131231101;
            ImageView vipEquityImage = (ImageView) AppInfoUtils.findRequiredView(id, rootView);
            if (vipEquityImage == null) {
                break missingView;
            }
            id = 2131231102;
            if ((ImageView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231103;
            ImageView wechatSelectIcon = (ImageView) AppInfoUtils.findRequiredView(id, rootView);
            if (wechatSelectIcon == null) {
                break missingView;
            }
            id = 2131231158;
            if ((LinearLayout) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231293;
            RecyclerView vipRecyclerView = (RecyclerView) AppInfoUtils.findRequiredView(id, rootView);
            if (vipRecyclerView == null) {
                break missingView;
            }
            id = 2131231294;
            RecyclerView couponRecyclerView = (RecyclerView) AppInfoUtils.findRequiredView(id, rootView);
            if (couponRecyclerView == null) {
                break missingView;
            }
            id = 2131231416;
            if (AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231449;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231460;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231470;
            TextView openVipButton = (TextView) AppInfoUtils.findRequiredView(id, rootView);
            if (openVipButton == null) {
                break missingView;
            }
            id = 2131231541;
            TextView infoText = (TextView) AppInfoUtils.findRequiredView(id, rootView);
            if (infoText == null) {
                break missingView;
            }
            id = 2131231554;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231564;
            TextView vipAgreementText = (TextView) AppInfoUtils.findRequiredView(id, rootView);
            if (vipAgreementText == null) {
                break missingView;
            }
            id = 2131231588;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231590;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231591;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231592;
            TextView protocolText = (TextView) AppInfoUtils.findRequiredView(id, rootView);
            if (protocolText == null) {
                break missingView;
            }
            id = 2131231593;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231594;
            TextView feedbackText = (TextView) AppInfoUtils.findRequiredView(id, rootView);
            if (feedbackText == null) {
                break missingView;
            }
            id = 2131231615;
            TextView tipsText = (TextView) AppInfoUtils.findRequiredView(id, rootView);
            if (tipsText == null) {
                break missingView;
            }
            id = 2131231619;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            id = 2131231624;
            if ((TextView) AppInfoUtils.findRequiredView(id, rootView) == null) {
                break missingView;
            }
            return new ActivityOpenVipBinding((ConstraintLayout) rootView, agreeCheckBox,
                    alipayLayout, wechatLayout, alipaySelectIcon, copyIdButton, iconImage,
                    vipEquityImage, wechatSelectIcon, vipRecyclerView, couponRecyclerView, openVipButton,
                    infoText, vipAgreementText, protocolText, feedbackText, tipsText);
        }
        // Reached only through a break; getResourceName turns the missing view's id into its
        // resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean useCustomBack() {
        return true;
    }

    @Override
    public final void onBack() {
        // Shares the same back logic as the hardware back key handled in onKeyDown.
        handleBack();
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(R.string.title_vip));

        // 埋点增加开通vip渠道来源
        analyticsSource = getIntent().getStringExtra("analytics_source");
        // Reports which entry point opened the page, using the value just read from the intent.
        Map<String, Object> vipSourceMap = new HashMap<>();
        vipSourceMap.put("source", analyticsSource);
        MobclickAgent.onEventObject(BaseApplication.appContext, "enter_vip_center_source", vipSourceMap);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // Plans scroll sideways, while the coupon list below keeps the default vertical manager.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ((ActivityOpenVipBinding) binding).vipRecyclerView.setLayoutManager(linearLayoutManager);
        ((ActivityOpenVipBinding) binding).vipRecyclerView.setHasFixedSize(true);
        // 创建适配器并设置
        vipAdapter = new VipCenterAdapter();
        ((ActivityOpenVipBinding) binding).vipRecyclerView.setAdapter(vipAdapter);

        // 初始化优惠券RecyclerView
        ((ActivityOpenVipBinding) binding).couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityOpenVipBinding) binding).couponRecyclerView.setHasFixedSize(true);
        ((ActivityOpenVipBinding) binding).couponRecyclerView.addItemDecoration(new SpacingItemDecoration(0, AutoSizeUtils.dp2px(this, 6f)));
        // AutoSizeUtils converts 6dp to pixels for the coupon list's item spacing.
        couponAdapter = new CouponAdapter();
        ((ActivityOpenVipBinding) binding).couponRecyclerView.setAdapter(couponAdapter);

        // The cached JSON is optional; when it is empty parsing is skipped and singleVipImg keeps
        // its empty value.
        String vipEquityImgJson = PreferenceStore.getString2(context, "vip_equity_img", "");
        if (!TextUtils.isEmpty(vipEquityImgJson)) {
            Gson gson = new Gson();
            // fromJson can yield null, hence the check before reading the image URL.
            VipEquityImgBean vipEquityImgBean = gson.fromJson(vipEquityImgJson, new VipEquityImgTypeToken().getType());
            if (vipEquityImgBean != null) {
                singleVipImg = vipEquityImgBean.getSingleVipImg();
            }
        }
        // If the load fails, Glide shows the place_holder drawable in the image view.
        Glide.with(this.context).load(singleVipImg).error(R.drawable.place_holder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((ActivityOpenVipBinding) binding).vipEquityImage);

        // Marks the icon that matches the default payType, so the WeChat row starts selected.
        updatePaySelection(this.payType);

        // Plans come from local cache, while membership data is requested directly here and, for
        // logged-in users, also through mainViewModel.
        loadVipPrices();

        refreshUserRich();

        if (PreferenceStore.isLoggedIn(this)) {
            mainViewModel.loadUserRich(this);
        }
    }

    @Override
    public final void initListeners() {
        // 注册支付结果监听器
        PayEventRegistry.getInstance();
        // The registry holds listeners in a shared static list; the contains check keeps this page
        // in it at most once.
        ArrayList<PayResultListener> listeners = PayEventRegistry.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        ((ActivityOpenVipBinding) binding).copyIdButton.setOnClickListener(this);// 复制按钮
        ((ActivityOpenVipBinding) binding).wechatLayout.setOnClickListener(this);// 微信支付
        ((ActivityOpenVipBinding) binding).alipayLayout.setOnClickListener(this);// 支付宝支付
        ((ActivityOpenVipBinding) binding).vipAgreementText.setOnClickListener(this);// 会员服务协议
        ((ActivityOpenVipBinding) binding).openVipButton.setOnClickListener(this);// 立即开通
        // 设置协议文字和点击效果
        SpannableStringBuilder protocolSsb = new SpannableStringBuilder();
        // The spans below index into this string, so its text must stay in step with their
        // offsets.
        protocolSsb.append(getResources().getString(R.string.vip_protocol));

        LinkSpan userProtocolClickableSpan = new LinkSpan() {

            @Override
            public void onClick(View widget) {
                String title = getResources().getString(R.string.userAgreement);
                WebViewActivity.start(context, title, "用户协议");
            }

        };
        LinkSpan vipProtocolClickableSpan = new LinkSpan() {

            @Override
            public void onClick(View widget) {
                String title = getResources().getString(R.string.vipAgreement);
                WebViewActivity.start(context, title, "会员服务协议");
            }

        };
        // Offsets are end-exclusive positions in vip_protocol: 17 to 23 covers six characters for
        // the user agreement link and 24 to 32 covers eight for the membership agreement link;
        // changing that string means moving these numbers.
        protocolSsb.setSpan(userProtocolClickableSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolSsb.setSpan(vipProtocolClickableSpan, 24, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ActivityOpenVipBinding) binding).protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        ((ActivityOpenVipBinding) binding).protocolText.setText(protocolSsb);

        SpannableStringBuilder feedbackSsb = new SpannableStringBuilder();
        feedbackSsb.append(getResources().getString(R.string.feedback_tips));

        LinkSpan feedbackClickableSpan = new LinkSpan() {

            @Override
            public void onClick(View widget) {
                openActivity(FeedbackActivity.class);
            }

        };
        // Characters 9 to 18 of feedback_tips, ten in all, open the feedback page; edits to that
        // string must keep this range aligned.
        feedbackSsb.setSpan(feedbackClickableSpan, 9, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ActivityOpenVipBinding) binding).feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
        ((ActivityOpenVipBinding) binding).feedbackText.setText(feedbackSsb);

        // Plan taps go to an ActionListener built with this page.
        vipAdapter.setOnItemClickListener(new ActionListener(4, this));

        // Coupon taps go to OpenVipItemClickListener, but only for child ids registered just
        // below.
        couponAdapter.setOnItemChildClickListener(new OpenVipItemClickListener(this));
        // The coupon row is the child view the listener reacts to.
        couponAdapter.addChildClickViewIds(R.id.item_view);
    }

    @Override
    public final void initViewModel() {
        // 订单视图模型初始化和观察者设置
        orderViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(OrderViewModel.class);
        // Each observer is bound to this activity as LifecycleOwner, so it receives values only
        // while the page is active and is removed when it is destroyed.
        orderViewModel.cashOrder.observe(this, new OpenVipObserver(this, 0));
        orderViewModel.orderStatus.observe(this, new OpenVipStatusObserver(this, 1));
        orderViewModel.errorData.observe(this, new OpenVipLiveDataObserver(this, 1));
        orderViewModel.loadingData.observe(this, new OpenVipObserver(this, 2));

        // 主视图模型初始化和观察者设置
        mainViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);
        // User data, plan prices, errors and loading state from mainViewModel each get their own
        // observer.
        mainViewModel.userRich.observe(this, new OpenVipStatusObserver(this, 2));
        mainViewModel.vipPrices.observe(this, new OpenVipLiveDataObserver(this, 2));
        mainViewModel.errorData.observe(this, new OpenVipObserver(this, 3));
        mainViewModel.loadingData.observe(this, new OpenVipStatusObserver(this, 3));

        // 优惠券视图模型初始化和观察者设置
        couponViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(CouponViewModel.class);
        // Coupon lists at three stages plus error and loading state are observed from
        // couponViewModel.
        couponViewModel.allCoupons.observe(this, new OpenVipLiveDataObserver(this, 3));
        couponViewModel.filteredCoupons.observe(this, new OpenVipObserver(this, 4));
        couponViewModel.usableCoupons.observe(this, new OpenVipStatusObserver(this, 0));
        couponViewModel.errorData.observe(this, new OpenVipLiveDataObserver(this, 0));
        couponViewModel.loadingData.observe(this, new OpenVipObserver(this, 1));
    }

    public final void handleBack() {
        // Counts back presses; in a trace with loginChecked false, the first press makes it 1 and
        // may keep the page open, and the second makes it 2 and closes it.
        resumeCount++;
        // Only a logged-in user without valid membership can be held on the page; everyone else
        // leaves at once through the else branch.
        if (PreferenceStore.isLoggedIn(this) && !PreferenceStore.isVipValid(context)) {
            // 已登录的非VIP用户首次返回时先加载优惠券，再次返回则直接退出
            if (loginChecked || resumeCount > 1) {
                finish();
            } else {
                needsRefresh = true;
                // Starts as "0"; the stored type replaces it only when membership is valid and
                // user data is cached.
                String viptype = "0";
                if (PreferenceStore.isVipValid(context)) {
                    LoginResponse.UserRichBean userRich = PreferenceStore.getUserRich(context);
                    if (userRich != null) {
                        viptype = userRich.getViptype();
                    }
                }
                String createTime = PreferenceStore.getCreateTime(context);
                // Without a stored creation time no coupon request is made, yet the page still
                // stays open for this press.
                if (!TextUtils.isEmpty(createTime)) {
                    couponViewModel.loadCoupons(this, createTime, viptype);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * 加载VIP价格列表
     */
    public final void loadVipPrices() {
        // The config JSON is cached under app_config; an empty value leaves appBootUpResponse null
        // and leads to the toast below.
        String appConfigJson = PreferenceStore.getString2(context, "app_config", "");
        AppBootUpResponse appBootUpResponse = null;
        if (!TextUtils.isEmpty(appConfigJson)) {
            Gson gson = new Gson();
            appBootUpResponse = gson.fromJson(appConfigJson, AppBootUpResponse.class);
        }

        if (appBootUpResponse != null) {
            // jbviplist is itself a JSON string nested inside the config, hence the second parse
            // into an ArrayList of VipPriceModel.
            String jbviplist = appBootUpResponse.getJbviplist();
            if (!TextUtils.isEmpty(jbviplist)) {
                Gson gson = new Gson();
                // Replacing the list drops any earlier choice, so every call selects the first
                // plan again.
                vipPrices = gson.fromJson(jbviplist, new VipPriceListTypeToken().getType());
                // A null or empty list leaves the adapter and the plan fields unchanged and shows
                // no toast.
                if (vipPrices != null && !vipPrices.isEmpty()) {
                    // 默认选中第一个套餐
                    vipPrices.get(0).setSelected(true);
                    time = vipPrices.get(0).getTime();
                    viptype = vipPrices.get(0).getViptype();
                    // rmb is text: "19.9" becomes 19.9, while text that is not a number makes
                    // parseDouble throw NumberFormatException.
                    price = Double.parseDouble(vipPrices.get(0).getRmb());
                    vipPrices.get(0).getRmb();
                    vipAdapter.setNewInstance(vipPrices);
                }
            } else {
                // A missing plan list or a missing config both show the same toast and close any
                // loading indicator.
                ToastUtils.showToast(this, "未获取到VIP活动数据");
                dismissLoading();
            }
        } else {
            ToastUtils.showToast(this, "未获取到VIP活动数据");
            dismissLoading();
        }
    }

    /**
     * 创建会员订单（使用选中的优惠券）
     *
     * @param viptype 会员类型
     * @param time    会员时长
     */
    public final void createOrder(String viptype, String time) {
        // Opens the loading indicator before the request is built.
        showLoading();
        String extData = "";
        // The coupon id goes along only if a coupon is held, marked selected and has a non-empty
        // yhqid; otherwise extdata is sent empty.
        if (selectedCoupon != null && selectedCoupon.isSelected()) {
            // 构建JSON参数
            String yhqid = selectedCoupon.getYhqid();
            if (!TextUtils.isEmpty(yhqid)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Gives extdata such as {"yhqid":"abc"}; on JSONException it falls back to
                    // empty, so the order is placed without a coupon.
                    jsonObject.put("yhqid", yhqid);
                    extData = jsonObject.toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    extData = "";
                }
            }
        }

        HashMap params = new HashMap();
        params.put("viptype", viptype);
        // sviptype is always sent empty from this page.
        params.put("sviptype", "");
        params.put("paytype", payType);
        params.put("time", time);
        params.put("extdata", extData);
        // The body is mapped by ApiResponseParser on the IO scheduler and delivered on the main
        // thread, scoped with LifecycleScopes.create(this); CashOrderCallback passes the outcome
        // to orderViewModel.
        Observable<ResponseBody> request = RetrofitProvider.getService().createOrder(params);
        Observable<Object> observable = request.map(new ApiResponseParser(18))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.as(LifecycleScopes.create(this)).subscribe(new CashOrderCallback(orderViewModel, orderViewModel));
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserRich() {
        // Sends the stored creation time together with the stored membership type, or "0" when no
        // user data is cached.
        String ctime = PreferenceStore.getCreateTime(context); // 用户时间戳
        LoginResponse.UserRichBean userRich = PreferenceStore.getUserRich(context);
        String viptype = userRich != null ? userRich.getViptype() : "0";

        HashMap params = new HashMap();
        params.put("ctime", ctime);
        params.put("viptype", viptype);
        Observable<ResponseBody> request = RetrofitProvider.getService().getUserRich(params);
        Observable<Object> observable = request.map(new ApiResponseParser(10))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // UserInfoCallback delivers the result into mainViewModel, where the userRich observer
        // picks it up.
        observable.as(LifecycleScopes.create(this)).subscribe(new UserInfoCallback(mainViewModel, mainViewModel));
    }

    /**
     * Selection follows the string: "2" marks the WeChat icon, "1" marks the Alipay icon, and any
     * other value clears both.
     */
    public final void updatePaySelection(String payType) {
        ((ActivityOpenVipBinding) binding).wechatSelectIcon.setSelected("2".equals(payType));
        ((ActivityOpenVipBinding) binding).alipaySelectIcon.setSelected("1".equals(payType));
    }

    /**
     * Replaces the open button's label with the given text.
     */
    public final void setOrderIdText(String orderId) {
        ((ActivityOpenVipBinding) binding).openVipButton.setText(orderId);
    }

    /**
     * The success dialog's button: the membership now comes from the server's user data, so the
     * page closes.
     */
    public final void onOpenSucceed() {
        finish();
    }

    @Override
    public final void onPayFail() {
        // Only a toast; the order is left as it is, unlike onPayCancel.
        ToastUtils.showToast(this, "支付失败");
    }

    @Override
    public final void onPayCancel() {
        ToastUtils.showToast(this, "支付取消");
        // Sends status "20" for the order held in orderId; when no id is known only the toast
        // appears.
        if (!TextUtils.isEmpty(orderId)) {
            HashMap params = new HashMap();
            params.put("crgid", orderId);
            params.put("status", "20");
            Observable<ResponseBody> request = RetrofitProvider.getService().updateOrderStatus(params);
            Observable<Object> observable = request.map(new ResponseMapper(7))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // CancelOrderCallback passes the server's answer to orderViewModel.
            observable.as(LifecycleScopes.create(this)).subscribe(new CancelOrderCallback(orderViewModel, orderViewModel));
        }
    }

    @Override
    public final void onOrderCheck() {
        // Asks the server about the order in orderId; OrderCheckCallback sends the result to
        // orderViewModel, and nothing is sent while the id is empty.
        if (!TextUtils.isEmpty(orderId)) {
            HashMap params = new HashMap();
            params.put("crgid", orderId);
            Observable<ResponseBody> request = RetrofitProvider.getService().checkOrder(params);
            Observable<Object> observable = request.map(new ApiResponseParser(17))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            observable.as(LifecycleScopes.create(this)).subscribe(new OrderCheckCallback(orderViewModel, orderViewModel));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Same id as openVipButton in createBinding. Login is checked first, then the agreement
        // box, and the dialog's agree action is handled by an ActionDispatcher built with this
        // page.
        if (viewId == 2131231470) { // 立即开通
            if (!PreferenceStore.isLoggedIn(this)) {
                toLogin();
                return;
            }
            // 先检查用户是否已同意协议，未同意则弹窗提示，不执行后续操作
            if (!((ActivityOpenVipBinding) binding).agreeCheckBox.isChecked()) {
                Bundle agreeBundle = new Bundle();
                VipDialogFragment vipDialogFragment = new VipDialogFragment();
                vipDialogFragment.setArguments(agreeBundle);
                vipDialogFragment.setOnAgreeClickListener(new ActionDispatcher(4, this));
                vipDialogFragment.show(getSupportFragmentManager(), "AgreeAutoFragment");
                return;
            } else {
                // vipType "4" stops a new order with a toast; otherwise the plan held in viptype
                // and time is ordered.
                if (!"4".equals(vipType)) {
                    createOrder(viptype, time);
                } else {
                    ToastUtils.showToast(this, "您已是永久VIP");
                }

            }
            // Reached only when the box was checked, whether or not an order was created.
            AppInfoUtils.trackEvent("立即开通");
        } else if (viewId == 2131231068) { // 复制按钮
            if (!TextUtils.isEmpty(copyId)) {
                // 复制ID到剪贴板
                if (AppInfoUtils.copyToClipboard(context, copyId)) {
                    ToastUtils.showToast(this, "复制ID成功");
                } else {
                    ToastUtils.showToast(this, "复制ID失败");
                }
            }
        } else if (viewId == 2131230908) { // 微信支付
            // Choosing a row stores its pay code and refreshes both icons, so exactly one is
            // marked.
            payType = "2";
            updatePaySelection(payType);
            AppInfoUtils.trackEvent("微信支付");
        } else if (viewId == 2131230884) { // 支付宝支付
            payType = "1";
            updatePaySelection(payType);
            AppInfoUtils.trackEvent("支付宝支付");
        } else if (viewId == 2131231564) { // 会员服务协议
            String title = getResources().getString(R.string.vipAgreement);
            WebViewActivity.start(context, title, "会员服务协议");
        }
    }

    @Override
    public final void onDestroy() {
        // 移除支付结果监听器
        PayEventRegistry.getInstance();
        // Removing the page from the static list stops the registry from calling back into a
        // destroyed activity.
        ArrayList<PayResultListener> listeners = PayEventRegistry.listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }

        // 取消所有优惠券倒计时
        if (couponAdapter != null) {
            // Coupon countdowns are stopped before the page goes away; the null check covers a
            // destroy that happens before initData created the adapter.
            couponAdapter.cancelAllTimers();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish is skipped and handleBack
        // decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUserInfoEvent event) {
        // 重新加载VIP套餐列表
        loadVipPrices();
        // After a user info change the plan list is rebuilt from the cache, which reselects the
        // first plan, and user data is fetched again.
        refreshUserRich();
        if (PreferenceStore.isLoggedIn(this)) {
            mainViewModel.loadUserRich(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CouponStatusEvent event) {
        // 取消所有的倒计时器
        if (couponAdapter != null) {
            // Old countdowns are cancelled before the coupon list is reloaded, so no timer keeps
            // running for items that the reload replaces.
            couponAdapter.cancelAllTimers();
        }

        if (PreferenceStore.isLoggedIn(this)) {
            // Coupons are reloaded only for a logged-in user; otherwise the list is left as it
            // was, with its timers stopped.
            couponViewModel.loadAllCoupons(this);
        }
    }
}
