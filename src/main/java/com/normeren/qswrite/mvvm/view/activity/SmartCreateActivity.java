/*
 * Builds the smart-writing input screen: a text box with a live character counter, optional
 * word-count, tone and company pickers, and a list of examples. createBinding inflates the layout
 * and checks that every required view exists. initData fills the pickers from JSON lists saved in
 * PreferenceStore and requests five examples through the WritingViewModel. initViewModel attaches
 * the LiveData observers, and initListeners hands this activity to the listener classes that react
 * to taps. The public fields are the state those listeners and observers share with this class,
 * and jumpToCreateResult packs the current choices into a Bundle for CreateResultActivity.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.SmartCreateBinding;


import app.callback.ActivityLiveDataObserver;
import app.callback.ResultObserver;
import app.callback.SmartCreateActionListener;
import app.callback.SmartCreateClickListener;
import app.callback.SmartCreateItemClickListener;
import app.callback.SmartCreateLiveDataObserver;
import app.callback.SmartCreateTouchListener;
import app.callback.SmartCreateViewListener;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.view.adapter.ExampleAdapter;
import com.google.gson.Gson;

import app.util.MapUtils;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.api.LifecycleScopes;
import app.api.RetrofitProvider;


import app.util.AppInfoUtils;
import app.util.PreferenceStore;

import app.request.TagListObserver;
import app.request.WritingViewModel;
import app.callback.ApiResponseParser;

/**
 * 智能写作 - 创作输入页面
 * 包含输入框、标签配置、风格选择等功能
 */
public class SmartCreateActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * currentWordCount is recomputed on every edit of the input box, while maxWords is read once
     * in initData; both feed the counter label and its colour.
     */
    public int currentWordCount, maxWords;
    public WritingViewModel viewModel;
    public String tonesJson;
    public String companyJson;
    public String numWordsJson;
    public String userToken;
    /**
     * The "1" here never survives initData, which always overwrites it, either from the first
     * company entry or from the company_type preference.
     */
    public String companyType = "1";
    /**
     * Replaced by the Gson result in initData when common_param_numwords is non-empty; it stays an
     * empty list otherwise.
     */
    public List<String> numWordsList = new ArrayList<>();
    public List<String> tonesList = new ArrayList<>();
    public String selectedWordCountText = "";
    public String selectedTone = "";
    /**
     * Stays null when no company list is stored, because only the non-empty branch of initData
     * sets it.
     */
    public AnswerResponse selectedCompany;
    public List<AnswerResponse> companyList = new ArrayList<>();
    /**
     * Starts empty and is read only by jumpToCreateResult, so its value there is whatever other
     * code has stored by then.
     */
    public String template = "";
    public ExampleAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent and attachToRoot false, so the root is returned detached and
        // becomes the content view through the binding.
        View root = getLayoutInflater().inflate(2131427384, null, false);
        // missingId is reassigned just before each lookup, so when a lookup returns null and the
        // nesting falls through, it still holds the ID of the view that was absent.
        int missingId = 2131230885;
        // Each view is looked up inside the one checked before it, so only a layout that contains
        // every one of these views reaches the binding constructor.
        ConstraintLayout layoutCompany = (ConstraintLayout) ViewFinder.findChildViewById(2131230885, root);
        if (layoutCompany != null) {
            missingId = 2131230895;
            ConstraintLayout layoutNumWords = (ConstraintLayout) ViewFinder.findChildViewById(2131230895, root);
            if (layoutNumWords != null) {
                missingId = 2131230896;
                ConstraintLayout layoutParams = (ConstraintLayout) ViewFinder.findChildViewById(2131230896, root);
                if (layoutParams != null) {
                    missingId = 2131230904;
                    ConstraintLayout layoutTone = (ConstraintLayout) ViewFinder.findChildViewById(2131230904, root);
                    if (layoutTone != null) {
                        missingId = 2131230980;
                        EditText etInput = (EditText) ViewFinder.findChildViewById(2131230980, root);
                        if (etInput != null) {
                            missingId = 2131231061;
                            // These four ImageViews and the TextView checked below are required to
                            // exist but are not passed to the binding.
                            if ((ImageView) ViewFinder.findChildViewById(2131231061, root) != null) {
                                missingId = 2131231072;
                                if ((ImageView) ViewFinder.findChildViewById(2131231072, root) != null) {
                                    missingId = 2131231082;
                                    if ((ImageView) ViewFinder.findChildViewById(2131231082, root) != null) {
                                        missingId = 2131231094;
                                        if ((ImageView) ViewFinder.findChildViewById(2131231094, root) != null) {
                                            missingId = 2131231141;
                                            LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(2131231141, root);
                                            if (llContent != null) {
                                                missingId = 2131231274;
                                                RecyclerView rvExample = (RecyclerView) ViewFinder.findChildViewById(2131231274, root);
                                                if (rvExample != null) {
                                                    missingId = 2131231396;
                                                    if ((TextView) ViewFinder.findChildViewById(2131231396, root) != null) {
                                                        missingId = 2131231452;
                                                        TextView tvCompanyName = (TextView) ViewFinder.findChildViewById(2131231452, root);
                                                        if (tvCompanyName != null) {
                                                            missingId = 2131231463;
                                                            TextView tvCreate = (TextView) ViewFinder.findChildViewById(2131231463, root);
                                                            if (tvCreate != null) {
                                                                missingId = 2131231481;
                                                                TextView tvMore = (TextView) ViewFinder.findChildViewById(2131231481, root);
                                                                if (tvMore != null) {
                                                                    missingId = 2131231505;
                                                                    TextView tvHint = (TextView) ViewFinder.findChildViewById(2131231505, root);
                                                                    if (tvHint != null) {
                                                                        missingId = 2131231534;
                                                                        TextView tvNumWords = (TextView) ViewFinder.findChildViewById(2131231534,
                                                                                root);
                                                                        if (tvNumWords != null) {
                                                                            missingId = 2131231547;
                                                                            TextView tvStart = (TextView) ViewFinder.findChildViewById(2131231547,
                                                                                    root);
                                                                            if (tvStart != null) {
                                                                                missingId = 2131231580;
                                                                                TextView tvTone = (TextView) ViewFinder.findChildViewById(2131231580,
                                                                                        root);
                                                                                if (tvTone != null) {
                                                                                    missingId = 2131231629;
                                                                                    TextView tvWordCount = (TextView) ViewFinder.findChildViewById(2131231629,
                                                                                            root);
                                                                                    if (tvWordCount != null) {
                                                                                        missingId = 2131231640;
                                                                                        View dividerView = ViewFinder.findChildViewById(2131231640, root);
                                                                                        if (dividerView != null) {
                                                                                            // The root is cast to LinearLayout, so inflating a
                                                                                            // layout whose top view is any other type would
                                                                                            // throw ClassCastException here.
                                                                                            return new SmartCreateBinding((LinearLayout) root, layoutCompany,
                                                                                                    layoutNumWords, layoutParams, layoutTone, etInput,
                                                                                                    llContent, rvExample, tvCompanyName, tvCreate, tvMore,
                                                                                                    tvHint, tvNumWords, tvStart, tvTone, tvWordCount, dividerView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the exception message
        // names the missing view rather than a bare number.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化数据，包括用户配置、标签数据等
     */
    @Override
    public final void initData() {
        // initData also depends on initViewModel having run first, because the examples request
        // below builds its observer from the viewModel field.
        setTitleText(getResources().getString(R.string.title_smart_create));

        userToken = PreferenceStore.getSensitiveCheck(context);
        // Passes 5000 as the fallback for write_max_words, and shows the counter at 0 of that
        // limit before anything is typed.
        maxWords = PreferenceStore.getInt2(context, 5000, "write_max_words");
        ((SmartCreateBinding) binding).tvWordCount.setText(String.format(getResources().getString(R.string.word_count_format), Integer.valueOf(0), Integer.valueOf(maxWords)));
        // Cleared just before display, so on entry the label always shows the "自动" text rather
        // than a stored choice.
        selectedWordCountText = "";
        ((SmartCreateBinding) binding).tvNumWords.setText(TextUtils.isEmpty(selectedWordCountText) ? "自动" : selectedWordCountText);
        numWordsJson = PreferenceStore.getString2(context, "common_param_numwords", "");
        // The word-count row is hidden in two cases, when nothing is stored and when the stored
        // JSON parses to null or to an empty array such as "[]".
        if (!TextUtils.isEmpty(numWordsJson)) {
            numWordsList = new Gson().fromJson(numWordsJson, new NumWordsTypeToken().getType());
            if (numWordsList == null || numWordsList.size() == 0) {
                ((SmartCreateBinding) binding).layoutNumWords.setVisibility(View.GONE);
            }
        } else {
            ((SmartCreateBinding) binding).layoutNumWords.setVisibility(View.GONE);
        }
        selectedTone = "";
        ((SmartCreateBinding) binding).tvTone.setText(TextUtils.isEmpty(selectedTone) ? "自动" : selectedTone);
        tonesJson = PreferenceStore.getString2(context, "common_param_tones", "");
        if (!TextUtils.isEmpty(tonesJson)) {
            tonesList = new Gson().fromJson(tonesJson, new TonesTypeToken().getType());
            if (tonesList == null || tonesList.size() == 0) {
                ((SmartCreateBinding) binding).layoutTone.setVisibility(View.GONE);
            }
        } else {
            ((SmartCreateBinding) binding).layoutTone.setVisibility(View.GONE);
        }
        // The whole parameters block is hidden only when both rows are gone; with no word counts
        // but one stored tone, for example, the block stays visible with just the tone row.
        if (((SmartCreateBinding) binding).layoutNumWords.getVisibility() == View.GONE && ((SmartCreateBinding) binding).layoutTone.getVisibility() == View.GONE) {
            ((SmartCreateBinding) binding).layoutParams.setVisibility(View.GONE);
        }
        companyJson = PreferenceStore.getString2(context, "common_param_5", "");
        if (!TextUtils.isEmpty(companyJson)) {
            companyList = new Gson().fromJson(companyJson, new CompanyTypeToken().getType());
            // With a non-empty list the first entry becomes the default company and its type wins;
            // otherwise companyType comes from the company_type preference, defaulting to "1".
            if (companyList == null || companyList.size() <= 0) {
                ((SmartCreateBinding) binding).layoutCompany.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context, "company_type", "1");
            } else {
                ((SmartCreateBinding) binding).layoutCompany.setVisibility(View.VISIBLE);
                selectedCompany = companyList.get(0);
                companyType = selectedCompany.getCompanytype();
                ((SmartCreateBinding) binding).tvCompanyName.setText(selectedCompany.getCompanyname());
            }
        } else {
            ((SmartCreateBinding) binding).layoutCompany.setVisibility(View.GONE);
            companyType = PreferenceStore.getString2(context, "company_type", "1");
        }
        ((SmartCreateBinding) binding).rvExample.setLayoutManager(new LinearLayoutManager(context));
        ((SmartCreateBinding) binding).rvExample.setHasFixedSize(true);
        // The adapter is created here but its click listener is set in initListeners, so
        // initListeners must run after initData or adapter is still null there.
        adapter = new ExampleAdapter();
        ((SmartCreateBinding) binding).rvExample.setAdapter(adapter);
        WritingViewModel model = viewModel;
        // Asks for type "1" with findnum 5; the map from MapUtils.mapOf is mutable enough to take
        // the extra entry.
        HashMap map = MapUtils.mapOf("type", "1");
        map.put("findnum", 5);
        Observable<ResponseBody> source = RetrofitProvider.getService().findExamples(map);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(14);
        // The request and parsing run on the io scheduler, and the observer is called back on the
        // Android main thread so it can update LiveData and views.
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter ties the subscription to this activity, so a response that
        // arrives after the screen is gone is not delivered.
        AutoDisposeConverter<Object> converter = LifecycleScopes.create(this);
        TagListObserver observer = new TagListObserver(model, model);
        // TagListObserver is built around the same view model, which is how the examples reach the
        // LiveData observed in initViewModel.
        observable.as(converter).subscribe(observer);
    }

    /**
     * 初始化ViewModel并设置数据观察者
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory writeFactory = new ViewModelProvider.NewInstanceFactory();
        // Getting the view model from this activity's ViewModelStore returns the same
        // WritingViewModel instance across configuration changes, so requests already in flight
        // still reach it.
        viewModel = new ViewModelProvider(getViewModelStore(), writeFactory).get(WritingViewModel.class);
        // Each observer is bound to this activity as lifecycle owner, so LiveData delivers values
        // only while the screen is at least started. The 0 and 1 passed to
        // SmartCreateLiveDataObserver select different handling inside that class.
        viewModel.sensitiveResults.observe(this, new SmartCreateLiveDataObserver(this, 0));
        viewModel.numStyles.observe(this, new ResultObserver(12, this));
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(10, this));
        viewModel.loadingData.observe(this, new SmartCreateLiveDataObserver(this, 1));
    }

    /**
     * The lint suppression covers setting a touch listener on the EditText without a performClick
     * call.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initListeners() {
        ((SmartCreateBinding) binding).etInput.setOnTouchListener(new SmartCreateTouchListener(this));
        ((SmartCreateBinding) binding).etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters left after AppInfoUtils.removeBlank, so blank characters
                // do not use up the limit.
                currentWordCount = AppInfoUtils.removeBlank(s.toString()).length();
                // Only a count strictly above the limit turns the label red; with maxWords 5000, a
                // count of 5000 stays dark and 5001 turns red.
                if (currentWordCount > maxWords) {
                    ((SmartCreateBinding) binding).tvWordCount.setTextColor(getResources().getColor(R.color.color_red));
                } else {
                    ((SmartCreateBinding) binding).tvWordCount.setTextColor(getResources().getColor(R.color.color_blackdeep));
                }
                ((SmartCreateBinding) binding).tvWordCount.setText(String.format(getResources().getString(R.string.word_count_format), currentWordCount, maxWords));
                // Runs on every edit, so a tracking event is sent for each change to the text, not
                // once per session.
                ViewFinder.trackEvent("输入文本");
            }
        });
        ((SmartCreateBinding) binding).layoutCompany.setOnClickListener(new SmartCreateClickListener(this, 0));
        ((SmartCreateBinding) binding).tvCreate.setOnClickListener(new SmartCreateViewListener(this, 0));
        ((SmartCreateBinding) binding).tvStart.setOnClickListener(new SmartCreateActionListener(this, 0));
        ((SmartCreateBinding) binding).layoutNumWords.setOnClickListener(new SmartCreateClickListener(this, 1));
        ((SmartCreateBinding) binding).layoutTone.setOnClickListener(new SmartCreateViewListener(this, 1));
        ((SmartCreateBinding) binding).tvMore.setOnClickListener(new SmartCreateActionListener(this, 1));
        // Item taps go to SmartCreateItemClickListener, which receives this activity and can reach
        // its public state.
        adapter.setOnItemClickListener(new SmartCreateItemClickListener(this));
    }

    /**
     * 返回上一页
     */
    @Override
    public boolean useCustomBack() {
        return true;
    }

    @Override
    public void onBack() {
        // The back path from the base class ends in the same closePage call and "返回" event that
        // onKeyDown uses for the hardware back key.
        onShowNewUserTip();
    }

    public final void onShowNewUserTip() {
        closePage();
        ViewFinder.trackEvent("返回");
    }

    /**
     * 跳转到创作结果页面
     * 参数封装：template, inputText等
     */
    public final void jumpToCreateResult() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "AI智能写作");
        // template is passed under both template and inputText, and companyType is whatever
        // initData chose unless a picker has changed it since.
        bundle.putString("template", template);
        bundle.putString("inputText", template);
        bundle.putString("aiType", "1");
        bundle.putString("doMainId", "000001");
        bundle.putString("companyType", companyType);
        openActivity(CreateResultActivity.class, bundle);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super.onKeyDown does not run its own back
        // handling on top of closePage.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            closePage();
            ViewFinder.trackEvent("返回");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
