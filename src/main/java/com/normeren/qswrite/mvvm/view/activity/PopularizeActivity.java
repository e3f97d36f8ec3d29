/*
 * Shows promotion income figures with three tabs, "0", "1" and "2", that pick getAll, getOnelevel
 * or getTwolevel from a loaded IncomeDetailResponse. initData selects the starting tab and starts
 * two Retrofit requests, income detail and commission rate, each mapped, run on the IO scheduler,
 * observed on the main thread and subscribed with callbacks built around incomeViewModel. LiveData
 * observers on incomeViewModel and agentViewModel are registered in initViewModel. Clicks scroll
 * the page, open other activities, switch tabs, or open one of two dialogs depending on the stored
 * user's agent flag. shareQrCode runs a background image task whose subscription onDestroy
 * disposes, and onResume reloads the login data while the user is logged in.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;


import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.IncomeDetailBean;
import com.normeren.qswrite.mvvm.model.IncomeDetailResponse;
import com.normeren.qswrite.mvvm.model.LoginResponse;

import java.util.HashMap;

import databinding.ActivityPopularizeBinding;


import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;

import androidx.viewbinding.ViewBinding;

import app.callback.ActionListener;
import app.callback.DocumentTask;
import app.callback.PopularizeCallback;
import app.callback.PopularizeErrorObserver;
import app.callback.PopularizeObserver;
import app.callback.PopularizeRateObserver;
import app.callback.SwitchListener;


import app.dialog.ContactServiceDialogFragment;
import app.dialog.PopularizeDialogFragment;

import app.request.CommissionRateCallback;
import app.request.IncomeDetailCallback;
import app.request.IncomeViewModel;
import app.request.MainViewModel;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.view.ViewFinder;

import app.util.FileUtil;
import app.util.PreferenceStore;

import app.ui.ToastUtils;
import app.callback.ApiResponseParser;
import app.click.DelayedCallback;

/**
 * Description:推广收益界面
 */
public class PopularizeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both view models are set in initViewModel and used by initData, onResume and the observers.
     */
    public IncomeViewModel incomeViewModel;
    public MainViewModel agentViewModel;
    /**
     * Selected tab; "0" by default, and each tab click changes it before redrawing.
     */
    public String tabType = "0";
    /**
     * Sent as the "type" parameter of the commission rate request.
     */
    public String type = "4";
    /**
     * Stays null until something assigns it; while null, updateIncomeView changes nothing.
     */
    public IncomeDetailResponse incomeDetail;
    /**
     * Path of the QR image; set by shareQrCode before the background task starts.
     */
    public String pendingNote;
    /**
     * Held so onDestroy can dispose a share task that is still running.
     */
    public LambdaObserver<Object> disposable;
    public final String shareUrl = FileUtil.weChatDir;

    @Override
    public final ViewBinding createBinding() {
        // Each lookup throws with the resource name if the child is absent. Many views are checked
        // only for presence and are not kept, and the root is cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(2131427378, null, false);
        ConstraintLayout layoutScrollBottom = (ConstraintLayout) ViewFinder.findChildViewById(2131230887, view);
        if (layoutScrollBottom == null) throw missingView(view, 2131230887);
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230890, view) == null) throw missingView(view, 2131230890);
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230891, view) == null) throw missingView(view, 2131230891);
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230893, view) == null) throw missingView(view, 2131230893);
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230900, view) == null) throw missingView(view, 2131230900);
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131230906, view) == null) throw missingView(view, 2131230906);
        if ((ImageView) ViewFinder.findChildViewById(2131231055, view) == null) throw missingView(view, 2131231055);
        if ((ImageView) ViewFinder.findChildViewById(2131231056, view) == null) throw missingView(view, 2131231056);
        LinearLayout llWithdrawRecord = (LinearLayout) ViewFinder.findChildViewById(2131231124, view);
        if (llWithdrawRecord == null) throw missingView(view, 2131231124);
        if ((LinearLayout) ViewFinder.findChildViewById(2131231130, view) == null) throw missingView(view, 2131231130);
        LinearLayout llEnterAccount = (LinearLayout) ViewFinder.findChildViewById(2131231140, view);
        if (llEnterAccount == null) throw missingView(view, 2131231140);
        LinearLayout llInvite = (LinearLayout) ViewFinder.findChildViewById(2131231149, view);
        if (llInvite == null) throw missingView(view, 2131231149);
        LinearLayout llIncome = (LinearLayout) ViewFinder.findChildViewById(2131231176, view);
        if (llIncome == null) throw missingView(view, 2131231176);
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(2131231229, view);
        if (scrollView == null) throw missingView(view, 2131231229);
        if (ViewFinder.findChildViewById(2131231416, view) == null) throw missingView(view, 2131231416);
        if ((TextView) ViewFinder.findChildViewById(2131231430, view) == null) throw missingView(view, 2131231430);
        if ((TextView) ViewFinder.findChildViewById(2131231431, view) == null) throw missingView(view, 2131231431);
        if ((TextView) ViewFinder.findChildViewById(2131231432, view) == null) throw missingView(view, 2131231432);
        if ((TextView) ViewFinder.findChildViewById(2131231433, view) == null) throw missingView(view, 2131231433);
        if ((TextView) ViewFinder.findChildViewById(2131231434, view) == null) throw missingView(view, 2131231434);
        if ((TextView) ViewFinder.findChildViewById(2131231435, view) == null) throw missingView(view, 2131231435);
        if ((TextView) ViewFinder.findChildViewById(2131231436, view) == null) throw missingView(view, 2131231436);
        if ((TextView) ViewFinder.findChildViewById(2131231437, view) == null) throw missingView(view, 2131231437);
        TextView tv438 = (TextView) ViewFinder.findChildViewById(2131231438, view);
        if (tv438 == null) throw missingView(view, 2131231438);
        if ((TextView) ViewFinder.findChildViewById(2131231439, view) == null) throw missingView(view, 2131231439);
        if ((TextView) ViewFinder.findChildViewById(2131231440, view) == null) throw missingView(view, 2131231440);
        if ((TextView) ViewFinder.findChildViewById(2131231441, view) == null) throw missingView(view, 2131231441);
        TextView tvAll = (TextView) ViewFinder.findChildViewById(2131231450, view);
        if (tvAll == null) throw missingView(view, 2131231450);
        TextView tv451 = (TextView) ViewFinder.findChildViewById(2131231451, view);
        if (tv451 == null) throw missingView(view, 2131231451);
        TextView tvConsumeCount = (TextView) ViewFinder.findChildViewById(2131231471, view);
        if (tvConsumeCount == null) throw missingView(view, 2131231471);
        TextView tvConsumeAmount = (TextView) ViewFinder.findChildViewById(2131231472, view);
        if (tvConsumeAmount == null) throw missingView(view, 2131231472);
        TextView tv492 = (TextView) ViewFinder.findChildViewById(2131231492, view);
        if (tv492 == null) throw missingView(view, 2131231492);
        TextView tvCommission = (TextView) ViewFinder.findChildViewById(2131231507, view);
        if (tvCommission == null) throw missingView(view, 2131231507);
        TextView tv512 = (TextView) ViewFinder.findChildViewById(2131231512, view);
        if (tv512 == null) throw missingView(view, 2131231512);
        TextView tvInviteCount = (TextView) ViewFinder.findChildViewById(2131231513, view);
        if (tvInviteCount == null) throw missingView(view, 2131231513);
        if ((TextView) ViewFinder.findChildViewById(2131231515, view) == null) throw missingView(view, 2131231515);
        TextView tv530 = (TextView) ViewFinder.findChildViewById(2131231530, view);
        if (tv530 == null) throw missingView(view, 2131231530);
        TextView tvFirst = (TextView) ViewFinder.findChildViewById(2131231538, view);
        if (tvFirst == null) throw missingView(view, 2131231538);
        TextView tv539 = (TextView) ViewFinder.findChildViewById(2131231539, view);
        if (tv539 == null) throw missingView(view, 2131231539);
        TextView tv540 = (TextView) ViewFinder.findChildViewById(2131231540, view);
        if (tv540 == null) throw missingView(view, 2131231540);
        if ((TextView) ViewFinder.findChildViewById(2131231567, view) == null) throw missingView(view, 2131231567);
        TextView tvPut = (TextView) ViewFinder.findChildViewById(2131231575, view);
        if (tvPut == null) throw missingView(view, 2131231575);
        TextView tvTodayConsumeAmount = (TextView) ViewFinder.findChildViewById(2131231598, view);
        if (tvTodayConsumeAmount == null) throw missingView(view, 2131231598);
        TextView tvTodayConsumeCount = (TextView) ViewFinder.findChildViewById(2131231599, view);
        if (tvTodayConsumeCount == null) throw missingView(view, 2131231599);
        TextView tvTodayCommission = (TextView) ViewFinder.findChildViewById(2131231600, view);
        if (tvTodayCommission == null) throw missingView(view, 2131231600);
        TextView tvTodayInvite = (TextView) ViewFinder.findChildViewById(2131231601, view);
        if (tvTodayInvite == null) throw missingView(view, 2131231601);
        TextView tv603 = (TextView) ViewFinder.findChildViewById(2131231603, view);
        if (tv603 == null) throw missingView(view, 2131231603);
        TextView tvSecond = (TextView) ViewFinder.findChildViewById(2131231605, view);
        if (tvSecond == null) throw missingView(view, 2131231605);
        TextView tv606 = (TextView) ViewFinder.findChildViewById(2131231606, view);
        if (tv606 == null) throw missingView(view, 2131231606);
        TextView tv607 = (TextView) ViewFinder.findChildViewById(2131231607, view);
        if (tv607 == null) throw missingView(view, 2131231607);
        TextView tvWithdraw = (TextView) ViewFinder.findChildViewById(2131231626, view);
        if (tvWithdraw == null) throw missingView(view, 2131231626);
        if (ViewFinder.findChildViewById(2131231641, view) == null) throw missingView(view, 2131231641);
        if (ViewFinder.findChildViewById(2131231642, view) == null) throw missingView(view, 2131231642);
        if (ViewFinder.findChildViewById(2131231643, view) == null) throw missingView(view, 2131231643);
        if (ViewFinder.findChildViewById(2131231644, view) == null) throw missingView(view, 2131231644);
        View indicatorAll = ViewFinder.findChildViewById(2131231646, view);
        if (indicatorAll == null) throw missingView(view, 2131231646);
        if (ViewFinder.findChildViewById(2131231651, view) == null) throw missingView(view, 2131231651);
        if (ViewFinder.findChildViewById(2131231652, view) == null) throw missingView(view, 2131231652);
        View indicatorFirst = ViewFinder.findChildViewById(2131231661, view);
        if (indicatorFirst == null) throw missingView(view, 2131231661);
        if (ViewFinder.findChildViewById(2131231666, view) == null) throw missingView(view, 2131231666);
        View indicatorSecond = ViewFinder.findChildViewById(2131231669, view);
        if (indicatorSecond == null) throw missingView(view, 2131231669);
        // The argument order must match the ActivityPopularizeBinding constructor, since most
        // arguments share the TextView type and a swap would still compile.
        return new ActivityPopularizeBinding((ConstraintLayout) view, layoutScrollBottom,
                llWithdrawRecord, llEnterAccount, llInvite, llIncome,
                scrollView, tv438, tvAll, tv451, tvConsumeCount,
                tvConsumeAmount, tv492, tvCommission, tv512, tvInviteCount,
                tv530, tvFirst, tv539, tv540, tvPut,
                tvTodayConsumeAmount, tvTodayConsumeCount, tvTodayCommission, tvTodayInvite, tv603,
                tvSecond, tv606, tv607, tvWithdraw, indicatorAll,
                indicatorFirst, indicatorSecond);
    }

    // Builds the error thrown when a required child view is absent from the layout
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        String name= getResources().getString(R.string.text_name_popularize);
        setTitleText(name);

        // Marks tab "0" as selected before any data arrives; this needs the binding to exist
        // already.
        updateTabState(tabType);

        // Load the income statistics
        IncomeViewModel incomeModel = incomeViewModel;
        // The income request is sent with an empty parameter map.
        HashMap<String, Object> incomeParams = new HashMap<>();
        Observable<ResponseBody> incomeSource = RetrofitProvider.getService().getIncomeDetail(incomeParams);
        Observable<Object> incomeMapped = incomeSource.map(new DelayedCallback(10));
        // The same IO scheduler is reused for the commission rate request below.
        Scheduler ioScheduler = Schedulers.io();
        Observable<Object> incomeObservable = incomeMapped.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        // The observable is passed through LifecycleScopes.create(this) before subscribing.
        // IncomeDetailCallback receives incomeViewModel as both of its arguments.
        incomeObservable.as(LifecycleScopes.create(this)).subscribe(new IncomeDetailCallback(incomeModel, incomeModel));

        // Load the commission rate for the current type
        IncomeViewModel rateModel = incomeViewModel;
        // Copies the field; the local name shadows it only inside this method.
        String type = this.type;
        HashMap<String, Object> rateParams = new HashMap<>();
        rateParams.put("type", type);
        Observable<ResponseBody> rateSource = RetrofitProvider.getService().getCommissionRate(rateParams);
        // This response is mapped with ApiResponseParser(15), whereas the income response used
        // DelayedCallback(10).
        Observable<Object> rateObservable = rateSource.map(new ApiResponseParser(15))
                .subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        rateObservable.as(LifecycleScopes.create(this)).subscribe(new CommissionRateCallback(rateModel, rateModel));
    }

    @Override
    public final void initListeners() {
        // Ten views send their clicks to onClick, which tells them apart by view id.
        ActivityPopularizeBinding binding = (ActivityPopularizeBinding) this.binding;
        binding.tvWithdraw.setOnClickListener(this);
        binding.llEnterAccount.setOnClickListener(this);
        binding.llInvite.setOnClickListener(this);
        binding.llWithdrawRecord.setOnClickListener(this);
        binding.llIncome.setOnClickListener(this);
        binding.layoutScrollBottom.setOnClickListener(this);
        binding.tvAll.setOnClickListener(this);
        binding.tvFirst.setOnClickListener(this);
        binding.tvSecond.setOnClickListener(this);
        binding.tvPut.setOnClickListener(this);
    }
    @Override
    public final void initViewModel(){
        // Both view models come from this activity's ViewModelStore through no-argument
        // construction, so they outlive a configuration change of this activity.
        incomeViewModel = new ViewModelProvider(
                getViewModelStore(),
                new ViewModelProvider.NewInstanceFactory()
        ).get(IncomeViewModel.class);
        agentViewModel = new ViewModelProvider(
                getViewModelStore(),
                new ViewModelProvider.NewInstanceFactory()
        ).get(MainViewModel.class);

        // Observers are lifecycle-bound to this activity; the same observer classes are reused
        // with different int arguments for different LiveData.
        incomeViewModel.incomeDetail.observe(this, new PopularizeObserver(this, 0));
        incomeViewModel.commissionRate.observe(this, new PopularizeRateObserver(this, 0));
        incomeViewModel.errorData.observe(this, new PopularizeErrorObserver(this, 0));
        incomeViewModel.loadingData.observe(this, new PopularizeObserver(this, 1));

        agentViewModel.login.observe(this, new PopularizeRateObserver(this, 1));
        agentViewModel.errorData.observe(this, new PopularizeErrorObserver(this, 1));
        agentViewModel.loadingData.observe(this, new PopularizeObserver(this, 2));
    }

    public final void updateIncomeView() {
        if (incomeDetail != null) {
            // The default is the "all" bean, so a tabType other than "1" or "2" shows the totals.
            IncomeDetailBean data = incomeDetail.getAll();
            if ("0".equals(tabType)) {
                data = incomeDetail.getAll();
            } else if ("1".equals(tabType)) {
                data = incomeDetail.getOnelevel();
            } else if ("2".equals(tabType)) {
                data = incomeDetail.getTwolevel();
            }

            // Any empty or null field shows as "0". Example: an empty getYqrs() makes
            // tvInviteCount read "邀请人数：0".
            String yqrs = TextUtils.isEmpty(data.getYqrs()) ? "0" : data.getYqrs();
            String xfbs = TextUtils.isEmpty(data.getXfbs()) ? "0" : data.getXfbs();
            String xfje = TextUtils.isEmpty(data.getXfje()) ? "0" : data.getXfje();
            String hdyj = TextUtils.isEmpty(data.getHdyj()) ? "0" : data.getHdyj();
            String jryq = TextUtils.isEmpty(data.getJryq()) ? "0" : data.getJryq();
            String jryj = TextUtils.isEmpty(data.getJryj()) ? "0" : data.getJryj();
            // The today amount label is fed by getJrxfy and the today count label by getJrxfc.
            String jrxfje = TextUtils.isEmpty(data.getJrxfy()) ? "0" : data.getJrxfy();
            String jrxfbs = TextUtils.isEmpty(data.getJrxfc()) ? "0" : data.getJrxfc();

            ActivityPopularizeBinding binding = (ActivityPopularizeBinding) this.binding;
            binding.tvInviteCount.setText("邀请人数：" + yqrs);
            binding.tvConsumeCount.setText("消费笔数：" + xfbs);
            binding.tvConsumeAmount.setText("消费金额：" + xfje);
            binding.tvCommission.setText("获得佣金：" + hdyj);

            binding.tvTodayInvite.setText("今日邀请：" + jryq);
            binding.tvTodayCommission.setText("今日佣金：" + jryj);
            binding.tvTodayConsumeAmount.setText("今日消费金额：" + jrxfje);
            binding.tvTodayConsumeCount.setText("今日消费笔数：" + jrxfbs);
        }
    }

    public final void updateTabState(String type) {
        ActivityPopularizeBinding binding = (ActivityPopularizeBinding) this.binding;
        // For "0", "1" or "2", exactly one tab is selected and only its indicator is visible; any
        // other value selects none and hides all three.
        binding.tvAll.setSelected("0".equals(type));
        binding.tvFirst.setSelected("1".equals(type));
        binding.tvSecond.setSelected("2".equals(type));

        // GONE rather than INVISIBLE, so hidden indicators take no layout space.
        binding.indicatorAll.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        binding.indicatorFirst.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        binding.indicatorSecond.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // This id is the one bound as layoutScrollBottom in createBinding; the click scrolls
        // scrollView with fullScroll.
        if(v.getId() == 2131230887)
        {
            ((ActivityPopularizeBinding) binding).scrollView.fullScroll(130);
        }
        else if(v.getId() == 2131231124)
        {
            openActivity(WithdrawRecordActivity.class);
        }
        else if(v.getId() == 2131231176)
        {
            openActivity(IncomeActivity.class);
        }
        else if(v.getId() == 2131231626)
        {
            openActivity(WithdrawActivity.class);
        }
        else if(v.getId() == 2131231149)
        {
            openActivity(InviteActivity.class);
        }
        else if(v.getId() == 2131231140)
        {
            openActivity(EnterAccountActivity.class);
        }
        else if(v.getId() == 2131231450)
        {
            // tabType is set before updateIncomeView runs because that method reads the field, not
            // the argument passed to updateTabState.
            tabType = "0";
            updateTabState("0");
            updateIncomeView();
        }
        else if(v.getId() == 2131231538)
        {
            tabType = "1";
            updateTabState("1");
            updateIncomeView();
        }
        else if(v.getId() == 2131231605)
        {
            tabType = "2";
            updateTabState("2");
            updateIncomeView();
        }
        else if(v.getId() == 2131231575)
        {
            // Example: with no stored user, or an empty agent value, isAgent stays "0" and the
            // contact service dialog opens. Any other agent value opens the popularize dialog
            // instead.
            LoginResponse.UserInfoBean userInfoBean = PreferenceStore.getUserInfo(context);
            String isAgent = "0";
            if(userInfoBean!=null && !TextUtils.isEmpty(userInfoBean.getAgent()))
            {
                isAgent = userInfoBean.getAgent();
            }

            if("0".equals(isAgent))
            {
                ContactServiceDialogFragment dialogFragment = new ContactServiceDialogFragment();
                // Both dialogs get an empty Bundle as arguments and are shown with fixed fragment
                // tags.
                Bundle args = new Bundle();
                dialogFragment.setArguments(args);
                dialogFragment.show(getSupportFragmentManager(),"OpenAgentFragment");
            }
            else
            {
                PopularizeDialogFragment dialogFragment = new PopularizeDialogFragment();
                Bundle args = new Bundle();
                dialogFragment.setArguments(args);
                // PopularizeCallback receives this activity, so a choice made in the dialog can
                // call back into it.
                dialogFragment.setOnPopularizeClickListener(new PopularizeCallback(this));
                dialogFragment.show(getSupportFragmentManager(),"PopularizeDialogFragment");
            }
        }
    }

    /**
     * Writes the invitation link with this user's id as a QR image under shareUrl, then shares it
     * to a WeChat chat (ActionListener); errors go to SwitchListener(2).
     */
    public final void shareQrCode() {
        // The directory is created first so the task has somewhere to write the image at
        // pendingNote.
        FileUtil.makeDirs(shareUrl);
        pendingNote = shareUrl + "/invite_qrcode.png";
        // Example: a stored invitation_url of "U" and uid "42" give the content "U?aiwriteid=42".
        // A missing key falls back to "".
        String content = PreferenceStore.getString2(context, "invitation_url", "") + "?aiwriteid="
                + PreferenceStore.getString2(context, "uid", "");
        // The loading indicator is shown before subscribing; the success and error consumers
        // handle what follows.
        ToastUtils.showLoading(this);
        // Success goes to ActionListener(0), errors to SwitchListener(2). Completion and
        // onSubscribe are no-ops.
        disposable = new LambdaObserver<>(new ActionListener(0, this), new SwitchListener(2, this),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // DocumentTask runs on the IO scheduler with this activity and the link text; its results
        // are delivered on the main thread.
        Observable.create(new DocumentTask(this, content)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the agent data read for the dialog choice is
        // refreshed while logged in.
        if(PreferenceStore.isLoggedIn(this))
        {
            agentViewModel.loadLogin(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Only a share task that is still live is disposed; the disposal happens before
        // super.onDestroy().
        if(disposable!=null && !disposable.isDisposed())
        {
            DisposableHelper.dispose(disposable);
        }
        super.onDestroy();
    }
}
