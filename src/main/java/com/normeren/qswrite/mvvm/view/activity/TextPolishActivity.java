/*
 * Collects text in an editor, shows a live length counter against a stored limit, and opens
 * CreateResultActivity with the text and a company type. createBinding builds TextPolishBinding,
 * and initData sets the title bar and the counter and chooses companyType from preferences or from
 * the first cached AnswerResponse. initListeners wires the editor and buttons, initViewModel
 * subscribes observers to WritingViewModel, and the title bar's right action shows a hint dialog.
 * The public fields are shared with listener and observer objects constructed with this activity.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.google.gson.Gson;
import com.mobile.auth.R;

import java.util.ArrayList;
import java.util.List;

import app.click.ClickDispatcher;

import databinding.TextPolishBinding;

import app.callback.ClickHandler;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.TextPolishActionListener;
import app.callback.TextPolishObserver;

import app.dialog.ActionHintFragment;

import app.request.WritingViewModel;

import app.view.ViewFinder;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public class TextPolishActivity extends BaseActivity implements View.OnTouchListener{


    public WritingViewModel viewModel;

    public String userToken;
    /**
     * Begins as "1"; initData overwrites it from the company_type preference or from the first
     * cached answer, and openResultPage sends the final value.
     */
    public String companyType = "1";
    public int wordCount;
    /**
     * Loaded in initData from write_max_words; only a wordCount strictly above it recolours the
     * counter.
     */
    public int maxWords;

    public AnswerResponse selectedAnswer ;
    public String cachedAnswersJson;
    /**
     * Replaced by Gson's result in initData and possibly null afterwards; the starting empty list
     * survives only without cached JSON.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();
    public static final int defaultIndex = 0;


    public String inputText;
    /**
     * Resolves required children by id in order and returns a TextPolishBinding built from the
     * root cast to LinearLayout and the views it keeps; the first absent child ends the chain.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427393, null, false);
        // Each required view is looked up in turn; the first missing id is reported.
        int missingId = 2131230885;
        ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(2131230885, view);
        if (layout != null) {
            missingId = 2131230979;
            EditText text = (EditText) ViewFinder.findChildViewById(2131230979, view);
            if (text != null) {
                missingId = 2131231061;
                if ((ImageView) ViewFinder.findChildViewById(2131231061, view) != null) {
                    missingId = 2131231072;
                    if ((ImageView) ViewFinder.findChildViewById(2131231072, view) != null) {
                        missingId = R.id.scrollView;
                        if ((ScrollView) ViewFinder.findChildViewById(R.id.scrollView, view) != null) {
                            missingId = 2131231452;
                            TextView view1 = (TextView) ViewFinder.findChildViewById(2131231452, view);
                            if (view1 != null) {
                                missingId = 2131231463;
                                TextView view2 = (TextView) ViewFinder.findChildViewById(2131231463, view);
                                if (view2 != null) {
                                    missingId = 2131231547;
                                    TextView view3 = (TextView) ViewFinder.findChildViewById(2131231547, view);
                                    if (view3 != null) {
                                        missingId = 2131231550;
                                        TextView view4 = (TextView) ViewFinder.findChildViewById(2131231550, view);
                                        if (view4 != null) {
                                            missingId = 2131231629;
                                            TextView view5 = (TextView) ViewFinder.findChildViewById(2131231629, view);
                                            if (view5 != null) {
                                                missingId = 2131231640;
                                                if (ViewFinder.findChildViewById(2131231640, view) != null) {
                                                    return new TextPolishBinding((LinearLayout) view, layout, text,
                                                            view1, view2, view3, view4, view5);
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
        // Reached only after a lookup returns null; missingId holds that lookup's id, so the
        // message names the first absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Writes into binding, so createBinding must have produced it; the counter starts at 0 against
     * maxWords.
     */
    @Override
    public final void initData() {
        setTitleBar("文章润色", "");
        userToken = PreferenceStore.getSensitiveCheck(context);
        companyType = PreferenceStore.getString2(context, "company_type", "1");
        maxWords = PreferenceStore.getInt2(context,5000,"write_max_words");
        ((TextPolishBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520),0,maxWords));

        cachedAnswersJson = PreferenceStore.getString2(context, "common_param_5", "");
        if (!TextUtils.isEmpty(cachedAnswersJson)) {
            // AnswerListToken supplies the element type; malformed JSON makes fromJson throw
            // without a catch here, while a JSON null or an empty array leads to the hidden row.
            answerList = new Gson().fromJson(cachedAnswersJson, new AnswerListToken().getType());
            if (answerList != null && answerList.size() > 0) {
                ((TextPolishBinding) binding).companyLayout.setVisibility(View.VISIBLE);

                selectedAnswer = answerList.get(defaultIndex);
                // The first answer's type takes precedence over the preference value read earlier.
                companyType = selectedAnswer.getCompanytype();
                ((TextPolishBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());

            } else {
                ((TextPolishBinding) binding).companyLayout.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context, "company_type", "1");

            }
        } else {
            ((TextPolishBinding) binding).companyLayout.setVisibility(View.GONE);
            companyType = PreferenceStore.getString2(context, "company_type", "1");

        }
    }

    /**
     * companyLayout and startText share TextPolishActionListener, separated by the second argument
     * 0 or 1; clearText and exampleText get handler classes keyed by their own numbers.
     */
    @Override
    public final void initListeners() {
        ((TextPolishBinding) binding).editText.setOnTouchListener(this);
        ((TextPolishBinding) binding).editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                String textTrim = AppInfoUtils.trimText(text);

                wordCount = textTrim.length();
                // Strict comparison: at maxWords 5000 a length of 5000 keeps the second colour and
                // 5001 shows the first; only the colour changes, input is not limited.
                if (wordCount > maxWords) {
                    ((TextPolishBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((TextPolishBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034441));
                }
                ((TextPolishBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520),wordCount,maxWords));
            }
        });
        ((TextPolishBinding) binding).companyLayout.setOnClickListener(new TextPolishActionListener(this, 0));
        ((TextPolishBinding) binding).clearText.setOnClickListener(new ClickHandler(9,this));
        ((TextPolishBinding) binding).exampleText.setOnClickListener(new ClickDispatcher(11,this));
        ((TextPolishBinding) binding).startText.setOnClickListener(new TextPolishActionListener(this, 1));
    }


    /**
     * The WritingViewModel comes from this activity's ViewModelStore and outlives configuration
     * changes; its observers follow the activity lifecycle and are removed on destroy.
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(WritingViewModel.class);

        viewModel.sensitiveResults.observe(this, new TextPolishObserver(this, 0));
        viewModel.saveResult.observe(this, new MultiEventObserver(14, this));
        viewModel.errorData.observe(this, new ResultObserver(19,this));
        viewModel.loadingData.observe(this, new TextPolishObserver(this,1));
    }

    @Override
    public void onTitleRightClick() {
        showTipsDialog();
    }

    /**
     * Passes "polish" to the dialog factory and shows the dialog under the commonTipsDialog tag.
     */
    public final void showTipsDialog() {
        ActionHintFragment dialog = ActionHintFragment.newInstance("polish");
        dialog.show(getSupportFragmentManager(), "commonTipsDialog");
    }

    /**
     * Reads inputText and companyType at call time; the text is sent as both template and
     * inputText, and is null if never set.
     */
    public final void openResultPage(){
        Bundle bundle = new Bundle();
        bundle.putString("title", "文章润色");
        bundle.putString("template", inputText);
        bundle.putString("inputText", inputText);
        bundle.putString("aiType","2");
        bundle.putString("doMainId","000002");
        bundle.putString("companyType", companyType);
        openActivity(CreateResultActivity.class,bundle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.editText) {
            EditText textBox = ((TextPolishBinding) binding).editText;

            int scrollY = textBox.getScrollY(); // Vertical scroll offset of the content
            int scrollRange = textBox.getLayout().getHeight(); // Total height of the content including scrolled area
            // Content height minus the inner visible height; for example, 800 - (500 - 20 - 20) =
            // 340, and text shorter than the box makes it negative.
            int scrollMax = scrollRange - (textBox.getHeight() - textBox.getCompoundPaddingTop() - textBox.getCompoundPaddingBottom());

            // At scrollMax 340 and scrollY 0 the test 0 < 339 passes, so the editor keeps the
            // drag; with negative scrollMax at scrollY 0 the parent may scroll.
            boolean canScrollContent = scrollMax != 0 && (scrollY > 0 || scrollY < scrollMax - 1);

            if (canScrollContent) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clearing the request on finger lift lets the next gesture start with normal
                    // parent interception.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves every event to the EditText's own handling.
        return false;
    }
}
