/*
 * Shows the input screen for one category: its name and icon come from the launching intent, and a
 * saved company list, if present, fills a company row. On start it requests creation info for the
 * domain id. The response is mapped on the io thread and handed on the main thread to an observer
 * that writes into WritingViewModel, which the activity watches through callback classes. The
 * submit button starts disabled and is enabled by the keyword and number callbacks this class
 * implements. jumpToResult packs the gathered fields into a Bundle and opens CreateResultActivity.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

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


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import com.bumptech.glide.request.RequestOptions;
import app.util.MapUtils;
import app.callback.ApiResponseParser;

public class CreateDetailsActivity extends BaseActivity
        implements KeywordInputView.KeywordListener, NumberInputView.NumberListener {


    /**
     * Set in initViewModel; initData passes it to CreateDetailsObserver, so it has to be set by
     * then.
     */
    public WritingViewModel viewModel;


    /**
     * catName, catIcon and domainId come from intent extras in initData; domainId is sent as
     * "domainid" and passed on as "doMainId".
     */
    public String catName, domainId, catIcon, userToken;
    /**
     * Raw JSON from the "common_param_5" preference, or an empty string when the preference is
     * absent.
     */
    public String commonParam;

    public List<String> keywordList = new ArrayList<>();

    /**
     * Defaults to "1". initData replaces it with the first saved company's type, or with the
     * "company_type" preference, whose default is also "1".
     */
    public String companyType = "1";


    /**
     * Replaced whole by the Gson result in initData, which is null when the stored JSON is the
     * literal null.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();
    public AnswerResponse selectedAnswer;

    public List<PageCfgBean> pageCfgList = new ArrayList<>();


    /**
     * inputText and template both start empty and are forwarded by jumpToResult under the keys
     * "inputText" and "template".
     */
    public String inputText = "";


    public String template = "";
    public String draftTemplate = "";
    public String draftTitle;

    @Override
    public CreateDetailsBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427361, null, false);
        // 逐个查找布局中必需的控件，缺失时抛出异常
        int missingId = 2131230885;
        ConstraintLayout companyLayout = (ConstraintLayout) app.view.ViewFinder.findChildViewById(2131230885, view);
        if (companyLayout != null) {
            missingId = 2131231061;
            if (app.view.ViewFinder.findChildViewById(2131231061, view) != null) {
                missingId = 2131231063;
                ImageView leftIcon = (ImageView) app.view.ViewFinder.findChildViewById(2131231063, view);
                if (leftIcon != null) {
                    missingId = 2131231072;
                    if (app.view.ViewFinder.findChildViewById(2131231072, view) != null) {
                        missingId = 2131231076;
                        ImageView categoryIcon = (ImageView) app.view.ViewFinder.findChildViewById(2131231076, view);
                        if (categoryIcon != null) {
                            missingId = 2131231130;
                            if (app.view.ViewFinder.findChildViewById(2131231130, view) != null) {
                                missingId = 2131231160;
                                LinearLayout contentLayout = (LinearLayout) app.view.ViewFinder.findChildViewById(2131231160, view);
                                if (contentLayout != null) {
                                    missingId = 2131231364;
                                    View spaceView = app.view.ViewFinder.findChildViewById(2131231364, view);
                                    if (spaceView != null) {
                                        missingId = 2131231452;
                                        TextView companyNameText = (TextView) app.view.ViewFinder.findChildViewById(2131231452, view);
                                        if (companyNameText != null) {
                                            missingId = 2131231481;
                                            TextView submitButton = (TextView) app.view.ViewFinder.findChildViewById(2131231481, view);
                                            if (submitButton != null) {
                                                missingId = 2131231567;
                                                TextView actionText = (TextView) app.view.ViewFinder.findChildViewById(2131231567, view);
                                                if (actionText != null) {
                                                    missingId = 2131231595;
                                                    TextView titleText = (TextView) app.view.ViewFinder.findChildViewById(2131231595, view);
                                                    if (titleText != null) {
                                                        // The root view becomes the binding root, so the
                                                        // layout's root must be a LinearLayout.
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
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

        RecyclerUtils.fitStatusBar(((CreateDetailsBinding) binding).spaceView);
        catName = getIntent().getStringExtra("catName");
        catIcon = getIntent().getStringExtra("catIcon");
        // The extra key is "doMainId" with exactly that casing; a missing extra leaves domainId
        // null.
        domainId = getIntent().getStringExtra("doMainId");
        userToken = PreferenceStore.getSensitiveCheck(context);

        commonParam = PreferenceStore.getString2(context, "common_param_5",
                "");

        // The same drawable serves as placeholder and as error image, so a null or failing icon
        // URL shows that drawable; CircleCrop makes the result round.
        Glide.with(context).load(catIcon).centerCrop()
                .placeholder(2131558546).error(2131558546)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(((CreateDetailsBinding) binding).categoryIcon);

        ((CreateDetailsBinding) binding).titleText.setText(catName);


        ((CreateDetailsBinding) binding).submitButton.setBackgroundResource(2131165380);
        ((CreateDetailsBinding) binding).submitButton.setEnabled(false);

        //看是否需要更新公司名称
        if (!TextUtils.isEmpty(commonParam)) {
            // AnswerListType supplies the full generic type, so Gson builds AnswerResponse items
            // rather than maps. Malformed JSON throws here, since nothing catches the exception.
            answerList = new Gson().fromJson(commonParam, new AnswerListType().getType());
            // The null check covers a JSON null literal. Example: "[]" parses to an empty list, so
            // the row is hidden and companyType comes from the preference.
            if (answerList != null && answerList.size() > 0) {
                ((CreateDetailsBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                // Only the first saved entry is shown and used for companyType.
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


        // The request carries only the domain id. Mapping runs on the io thread, and
        // CreateDetailsObserver gets the result on the main thread, bound to this activity's
        // lifecycle scope.
        HashMap map = MapUtils.mapOf("domainid", domainId);
        Observable<ResponseBody> observable = RetrofitProvider.getService().getCreateInfo(map);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(9);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        CreateDetailsObserver observer = new CreateDetailsObserver(viewModel, viewModel);
        scheduled.as(scope).subscribe(observer);


    }

    @Override
    public void initListeners() {
        ((CreateDetailsBinding) binding).leftIcon.setOnClickListener(new DetailsClickListener(this, 0));
        ((CreateDetailsBinding) binding).actionText.setOnClickListener(new ClickDispatcher(5, this));
        ((CreateDetailsBinding) binding).companyLayout.setOnClickListener(new ActionClickListener(4, this));

        ((CreateDetailsBinding) binding).submitButton.setOnClickListener(new DetailsClickListener(this, 1));

    }

    @Override
    public void initViewModel() {
        // Keyed by class in this activity's ViewModelStore, so the same instance is returned
        // across configuration changes.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WritingViewModel.class);

        // Each observer is bound to this activity's lifecycle. DetailsObserver serves two fields,
        // told apart only by its integer argument.
        viewModel.sensitiveResults.observe(this,
                new DetailsObserver(this, 0));
        viewModel.createDetails.observe(this,
                new MultiEventObserver(3, this));

        viewModel.errorData.observe(this,
                new ResultObserver(2, this));


        viewModel.loadingData.observe(this,
                new DetailsObserver(this, 1));



    }



    public void jumpToResult() {
        // Packs the field values as they are at call time; aiType is the fixed string "7", and
        // "doMainId" repeats the key this activity reads from its own intent.
        Bundle args = new Bundle();
        args.putString("title", catName);
        args.putString("template", template);
        args.putString("inputText", inputText);
        args.putString("aiType", "7");
        args.putString("doMainId", domainId);
        args.putString("companyType", companyType);
        openActivity(CreateResultActivity.class, args);
    }

    @Override
    public void onKeywordChanged() {
        ((CreateDetailsBinding) binding).submitButton.setEnabled(true);
    }

    @Override
    public void onNumberChanged() {
        ((CreateDetailsBinding) binding).submitButton.setEnabled(true);
    }


}
