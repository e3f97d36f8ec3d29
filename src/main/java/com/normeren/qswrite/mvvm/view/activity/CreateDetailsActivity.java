package com.normeren.qswrite.mvvm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.CreateInfoMapper;
import app.callback.DetailsClickListener;
import app.callback.DetailsObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.databinding.CreateDetailsBinding;
import app.request.CreateDetailsObserver;
import app.request.WritingViewModel;
import app.util.PreferenceStore;
import app.util.RecyclerUtils;
import app.widget.KeywordInputView;
import app.widget.NumberInputView;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.PageCfgBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import g3.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import n3.h_2;

import w3.e_2;

/**
 * Detail form for one category. It shows the category icon and name and an optional saved company,
 * and it loads the category's create info by domain ID.
 */
public class CreateDetailsActivity extends BaseActivity
        implements KeywordInputView.KeywordListener, NumberInputView.NumberListener {


    public WritingViewModel viewModel;


    /**
     * catName, catIcon and domainId come from the launching intent.
     */
    public String catName, domainId, catIcon, userToken;
    public String commonParam;

    public List<String> keywordList = new ArrayList<>();

    /**
     * Defaults to "1". It is replaced by the first saved answer's company type or by the
     * "company_type" preference.
     */
    public String companyType = "1";


    public List<AnswerResponse> answerList = new ArrayList<>();
    public AnswerResponse selectedAnswer;

    public List<PageCfgBean> pageCfgList = new ArrayList<>();


    /**
     * inputText and template are passed on to CreateResultActivity by jumpToResult.
     */
    public String inputText = "";


    public String template = "";
    public String draftTemplate = "";
    public String draftTitle;

    @Override
    public CreateDetailsBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427361, null, false);
        // 逐个查找布局中必需的控件，缺失时抛出异常
        int missingId = 2131230885;
        ConstraintLayout companyLayout = (ConstraintLayout) w0.c_2.R(2131230885, view);
        if (companyLayout != null) {
            missingId = 2131231061;
            if (w0.c_2.R(2131231061, view) != null) {
                missingId = 2131231063;
                ImageView leftIcon = (ImageView) w0.c_2.R(2131231063, view);
                if (leftIcon != null) {
                    missingId = 2131231072;
                    if (w0.c_2.R(2131231072, view) != null) {
                        missingId = 2131231076;
                        ImageView categoryIcon = (ImageView) w0.c_2.R(2131231076, view);
                        if (categoryIcon != null) {
                            missingId = 2131231130;
                            if (w0.c_2.R(2131231130, view) != null) {
                                missingId = 2131231160;
                                LinearLayout contentLayout = (LinearLayout) w0.c_2.R(2131231160, view);
                                if (contentLayout != null) {
                                    missingId = 2131231364;
                                    View spaceView = w0.c_2.R(2131231364, view);
                                    if (spaceView != null) {
                                        missingId = 2131231452;
                                        TextView companyNameText = (TextView) w0.c_2.R(2131231452, view);
                                        if (companyNameText != null) {
                                            missingId = 2131231481;
                                            TextView submitButton = (TextView) w0.c_2.R(2131231481, view);
                                            if (submitButton != null) {
                                                missingId = 2131231567;
                                                TextView actionText = (TextView) w0.c_2.R(2131231567, view);
                                                if (actionText != null) {
                                                    missingId = 2131231595;
                                                    TextView titleText = (TextView) w0.c_2.R(2131231595, view);
                                                    if (titleText != null) {
                                                        return new CreateDetailsBinding((LinearLayout) view,
                                                                companyLayout, leftIcon, categoryIcon, contentLayout,
                                                                spaceView, companyNameText, submitButton, actionText,
                                                                titleText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {

        RecyclerUtils.applyTo(((CreateDetailsBinding) binding).spaceView);
        catName = getIntent().getStringExtra("catName");
        catIcon = getIntent().getStringExtra("catIcon");
        // The extra key is "doMainId" with this casing. jumpToResult forwards it under the same
        // key.
        domainId = getIntent().getStringExtra("doMainId");
        // userToken is read from the sensitive-check preference.
        userToken = PreferenceStore.getSensitiveCheck(context);

        commonParam = PreferenceStore.getString2(context, "common_param_5",
                "");

        // The placeholder and error image are the same, so a missing or failed icon shows the
        // default image.
        Glide.with(context).load(catIcon).b()
                .j(2131558546).f(2131558546)
                .w(e_2.w(new h_2()))
                .e(l_2.c).into(((CreateDetailsBinding) binding).categoryIcon);

        ((CreateDetailsBinding) binding).titleText.setText(catName);


        ((CreateDetailsBinding) binding).submitButton.setBackgroundResource(2131165380);
        ((CreateDetailsBinding) binding).submitButton.setEnabled(false);

        //看是否需要更新公司名称
        if (!TextUtils.isEmpty(commonParam)) {
            // commonParam is parsed as a JSON list of AnswerResponse. The result can be null,
            // hence the null check below.
            answerList = new Gson().fromJson(commonParam, new AnswerListType().b);
            // Only the first saved answer is used. With none, the company row is hidden and
            // companyType falls back to "company_type", default "1".
            if (answerList != null && answerList.size() > 0) {
                ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                selectedAnswer = answerList.get(0);
                companyType = selectedAnswer.getCompanytype();
                ((CreateDetailsBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());

            } else {
                ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context,
                        "company_type", "1");
            }

        } else {
            ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.GONE);
            companyType = PreferenceStore.getString2(context,
                    "company_type", "1");
        }


        // Request body for getCreateInfo: {"domainid": domainId}.
        HashMap map = w0.b_2.a("domainid", domainId);
        c8.f_2 observable = RetrofitProvider.getApi().getCreateInfo(map);
        CreateInfoMapper mapper = android.support.v4.media.a_2.w(9, observable);
        o8.g_2 scheduled = new o8.f_2<>(observable, mapper).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.from(this);
        CreateDetailsObserver observer = new CreateDetailsObserver(viewModel, viewModel);
        // The result reaches viewModel through CreateDetailsObserver, bound to this activity's
        // lifecycle scope.
        new k7.d_2<>(scheduled, scope.a).e(observer);


    }

    @Override
    public void initListener() {
        ((CreateDetailsBinding) binding).leftIcon.setOnClickListener(new DetailsClickListener(this, 0));
        ((CreateDetailsBinding) binding).actionText.setOnClickListener(new ClickDispatcher(5, this));
        ((CreateDetailsBinding) binding).companyLayout.setOnClickListener(new ActionClickListener(4, this));

        ((CreateDetailsBinding) binding).submitButton.setOnClickListener(new DetailsClickListener(this, 1));

    }

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WritingViewModel.class);

        viewModel.sensitiveResults.observe(this,
                new DetailsObserver(this, 0));
        viewModel.createDetails.observe(this,
                new MultiEventObserver(3, this));

        viewModel.errorData.observe(this,
                new ResultObserver(2, this));


        viewModel.stateData.observe(this,
                new DetailsObserver(this, 1));



    }



    /**
     * Opens CreateResultActivity with aiType fixed to "7" and the category name as title. The keys
     * must match what the result screen reads.
     */
    public void jumpToResult() {
        Bundle args = new Bundle();
        args.putString("title", catName);
        args.putString("template", template);
        args.putString("inputText", inputText);
        args.putString("aiType", "7");
        args.putString("doMainId", domainId);
        openActivity(CreateResultActivity.class, args);
    }


}
