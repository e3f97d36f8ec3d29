/*
 * Collects text in an editor, shows a live length counter against a stored limit, and opens
 * CreateResultActivity with the text and a company type. createBinding builds TextKeywordBinding,
 * and initData fills the counter and picks companyType from preferences or from the first cached
 * AnswerResponse. initListeners wires the editor and buttons, and initViewModel subscribes
 * observers to WritingViewModel. The public fields are shared with listener and observer objects
 * that are constructed with this activity, and openResultPage reads inputText and companyType from
 * them. onTouch keeps vertical drags inside a scrollable editor.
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

import app.click.ActionClickListener;

import databinding.TextKeywordBinding;

import app.callback.ActivityLiveDataObserver;
import app.callback.ClickHandler;
import app.callback.ResultObserver;
import app.callback.TextKeywordClickListener;
import app.callback.TextKeywordObserver;

import app.request.WritingViewModel;

import app.view.ViewFinder;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public class TextKeywordActivity extends BaseActivity implements View.OnTouchListener{

    public WritingViewModel viewModel;
    public String userToken;
    /**
     * Starts as "1"; initData overwrites it from the company_type preference or from the first
     * cached answer, and openResultPage sends the last value.
     */
    public String companyType = "1";
    public int wordCount;
    /**
     * Read in initData from write_max_words; only a wordCount strictly above it switches the
     * counter colour.
     */
    public int maxWords;

    public AnswerResponse selectedAnswer ;
    public String cachedAnswersJson;
    /**
     * initData replaces this list with Gson's result, so afterwards it may be null; the initial
     * empty list survives only when no JSON is cached.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();
    public static final int defaultIndex = 0;
    public String inputText;
    /**
     * Inflates the layout and resolves required children by id in order, returning a
     * TextKeywordBinding built from the root cast to LinearLayout and the views it keeps; any
     * absent child ends the chain and leads to the throw below.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427391, null, false);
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
                                    missingId = 2131231497;
                                    TextView view3 = (TextView) ViewFinder.findChildViewById(2131231497, view);
                                    if (view3 != null) {
                                        missingId = 2131231547;
                                        TextView view4 = (TextView) ViewFinder.findChildViewById(2131231547, view);
                                        if (view4 != null) {
                                            missingId = 2131231629;
                                            TextView view5 = (TextView) ViewFinder.findChildViewById(2131231629, view);
                                            if (view5 != null) {
                                                missingId = 2131231640;
                                                if (ViewFinder.findChildViewById(2131231640, view) != null) {
                                                    return new TextKeywordBinding((LinearLayout) view, layout, text,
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
        // Reached when a lookup returns null; missingId still holds that lookup's id, so an absent
        // EditText is reported by its own resource name, not by the ConstraintLayout checked
        // before it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Writes into binding, so createBinding's result must already be in place; the counter starts
     * at 0 against maxWords before any text is typed.
     */
    @Override
    public final void initData() {

        setTitleText(getResources().getString(2131755433));
        userToken = PreferenceStore.getSensitiveCheck(context);
        companyType = PreferenceStore.getString2(context, "company_type", "1");
        maxWords = PreferenceStore.getInt2(context, 5000, "write_max_words");
        ((TextKeywordBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520),0,maxWords));


        cachedAnswersJson = PreferenceStore.getString2(context, "common_param_5", "");
        if (!TextUtils.isEmpty(cachedAnswersJson)) {

            // Uses the full generic type from AnswerListToken; malformed JSON makes fromJson throw
            // and nothing here catches it, while a JSON null or an empty array falls to the else
            // branch.
            answerList = new Gson().fromJson(cachedAnswersJson, new AnswerListToken().getType());
            if (answerList != null && answerList.size() > 0) {
                ((TextKeywordBinding) binding).companyLayout.setVisibility(View.VISIBLE);

                selectedAnswer = answerList.get(defaultIndex);
                // The first answer's type replaces the preference value read above, so the result
                // page gets the type of the company shown.
                companyType = selectedAnswer.getCompanytype();
                ((TextKeywordBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());

            } else {
                ((TextKeywordBinding) binding).companyLayout.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context, "company_type", "1");
            }
        } else {
            ((TextKeywordBinding) binding).companyLayout.setVisibility(View.GONE);
            companyType = PreferenceStore.getString2(context, "company_type", "1");
        }



    }

    /**
     * companyLayout and startText share TextKeywordClickListener, told apart by the second
     * argument 0 or 1; clearText and exampleText get handler classes keyed by their own numbers.
     */
    @Override
    public final void initListeners() {
        ((TextKeywordBinding) binding).editText.setOnTouchListener(this);
        ((TextKeywordBinding) binding).editText.addTextChangedListener(new TextWatcher() {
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
                // Strict comparison: with maxWords 5000, a length of 5000 keeps the second colour
                // and 5001 switches to the first; input is not blocked here, only recoloured.
                if (wordCount > maxWords) {
                    ((TextKeywordBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((TextKeywordBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034441));
                }
                ((TextKeywordBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520),wordCount,maxWords));
            }
        });
        ((TextKeywordBinding) binding).companyLayout.setOnClickListener(new TextKeywordClickListener(this, 0));

        ((TextKeywordBinding) binding).clearText.setOnClickListener(new ActionClickListener(10, this));
        ((TextKeywordBinding) binding).exampleText.setOnClickListener(new ClickHandler(7,this));
        ((TextKeywordBinding) binding).startText.setOnClickListener(new TextKeywordClickListener(this, 1));
    }

    /**
     * The WritingViewModel lives in this activity's ViewModelStore, so the same instance survives
     * configuration changes; the observers follow this activity's lifecycle and are removed when
     * it is destroyed.
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(WritingViewModel.class);

        viewModel.sensitiveResults.observe(this, new TextKeywordObserver(this, 0));
        viewModel.saveResult.observe(this, new ResultObserver(17, this));
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(13, this));
        viewModel.loadingData.observe(this, new TextKeywordObserver(this, 1));
    }

    /**
     * Reads inputText at call time and sends it under both template and inputText; if that field
     * was never set, both extras are null.
     */
    public final void openResultPage(){
        Bundle bundle = new Bundle();
        bundle.putString("title", "关键字提取");
        bundle.putString("template", inputText);
        bundle.putString("inputText", inputText);
        bundle.putString("aiType","10");
        bundle.putString("doMainId","000005");
        bundle.putString("companyType", companyType);
        openActivity(CreateResultActivity.class,bundle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.editText) {
            EditText textBox = ((TextKeywordBinding) binding).editText;

            int scrollY = textBox.getScrollY(); // Vertical scroll offset of the content
            int scrollRange = textBox.getLayout().getHeight(); // Total height of the content including scrolled area
            // Content height minus the inner visible height; for example, a layout of 800 px in a
            // 500 px view with paddings 20 and 20 gives 800 - 460 = 340, and text shorter than the
            // box gives a negative value.
            int scrollMax = scrollRange - (textBox.getHeight() - textBox.getCompoundPaddingTop() - textBox.getCompoundPaddingBottom());

            // With scrollMax 340 at scrollY 0, 0 < 339 holds and the editor keeps the drag; with a
            // 300 px layout scrollMax is -160, both tests fail at scrollY 0, and the parent may
            // scroll.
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
        // Returning false leaves every event to the EditText's own handling, such as cursor
        // placement and text scrolling.
        return false;
    }
}
