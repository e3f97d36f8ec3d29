/*
 * Collects text in an editor, shows a live length counter against a stored limit, lets the user
 * pick a strength on a seek bar, and opens CreateResultActivity with the text, the strength and a
 * company type. createBinding builds TextModifyBinding, and initData sets the title bar and the
 * counter and picks companyType from preferences or from the first cached AnswerResponse.
 * initListeners wires the editor, seek bar and buttons, initViewModel subscribes observers to
 * WritingViewModel, and the title bar's right action shows a hint dialog. Listener and observer
 * objects receive this activity and share its public fields.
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
import android.widget.SeekBar;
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

import databinding.TextModifyBinding;

import app.callback.ClickHandler;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.TextModifyClickListener;
import app.callback.TextModifyObserver;

import app.dialog.ActionHintFragment;

import app.request.WritingViewModel;

import app.view.ViewFinder;

import app.util.AppInfoUtils;
import app.util.PreferenceStore;

public class TextModifyActivity extends BaseActivity implements View.OnTouchListener{


    public WritingViewModel viewModel;
    public String userToken;
    /**
     * Starts as "1"; initData replaces it from the company_type preference or from the first
     * cached answer, and openResultPage sends whatever it holds last.
     */
    public String companyType = "1";
    public int wordCount;
    /**
     * Read in initData from write_max_words; the counter changes colour only when wordCount is
     * strictly greater.
     */
    public int maxWords;

    public String inputText;


    public AnswerResponse selectedAnswer ;
    public String cachedAnswersJson;
    /**
     * Overwritten by the Gson result in initData, so it may become null; the initial empty list
     * remains only when nothing is cached.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();
    public static final int defaultIndex = 0;

    /**
     * Stays "1" until the user drags the seek bar; onProgressChanged stores progress plus one, and
     * openResultPage sends that string unchanged.
     */
    public String strength = "1";
    /**
     * Resolves each required child by id in order and builds TextModifyBinding from the
     * LinearLayout root, the ConstraintLayout, the EditText, the SeekBar and six text views; the
     * first absent id ends the chain.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427392, null, false);
        // Each required view is looked up in turn; the first missing id is reported.
        int missingId = 2131230885;
        ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(2131230885, view);
        if (layout != null) {
            missingId = 2131230979;
            EditText text = (EditText) ViewFinder.findChildViewById(2131230979, view);
            if (text != null) {
                missingId = 2131231061;
                // The image views, the scroll view and two further views are only checked for
                // presence and are not handed to the binding.
                if ((ImageView) ViewFinder.findChildViewById(2131231061, view) != null) {
                    missingId = 2131231072;
                    if ((ImageView) ViewFinder.findChildViewById(2131231072, view) != null) {
                        missingId = R.id.scrollView;
                        if ((ScrollView) ViewFinder.findChildViewById(R.id.scrollView, view) != null) {
                            missingId = 2131231322;
                            SeekBar bar = (SeekBar) ViewFinder.findChildViewById(2131231322, view);
                            if (bar != null) {
                                missingId = 2131231396;
                                if ((TextView) ViewFinder.findChildViewById(2131231396, view) != null) {
                                    missingId = 2131231452;
                                    TextView view1 = (TextView) ViewFinder.findChildViewById(2131231452, view);
                                    if (view1 != null) {
                                        missingId = 2131231463;
                                        TextView view2 = (TextView) ViewFinder.findChildViewById(2131231463, view);
                                        if (view2 != null) {
                                            missingId = 2131231524;
                                            TextView view3 = (TextView) ViewFinder.findChildViewById(2131231524, view);
                                            if (view3 != null) {
                                                missingId = 2131231547;
                                                TextView view4 = (TextView) ViewFinder.findChildViewById(2131231547, view);
                                                if (view4 != null) {
                                                    missingId = 2131231579;
                                                    TextView view5 = (TextView) ViewFinder.findChildViewById(2131231579, view);
                                                    if (view5 != null) {
                                                        missingId = 2131231629;
                                                        TextView view6 = (TextView) ViewFinder.findChildViewById(2131231629, view);
                                                        if (view6 != null) {
                                                            missingId = 2131231640;
                                                            if (ViewFinder.findChildViewById(2131231640, view) != null) {
                                                                return new TextModifyBinding((LinearLayout) view, layout,
                                                                        text, bar, view1, view2, view3, view4, view5, view6);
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
        // Reached only after a null lookup; missingId was set just before that lookup, so the
        // exception names the first absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses binding, so it depends on createBinding having run; the counter shows 0 against
     * maxWords until the first edit.
     */
    @Override
    public final void initData() {

        setTitleBar("文章改写", "");
        userToken = PreferenceStore.getSensitiveCheck(context);

        companyType = PreferenceStore.getString2(context, "company_type", "1");
        maxWords = PreferenceStore.getInt2(context,5000,"write_max_words");
        ((TextModifyBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520),0,maxWords));

        cachedAnswersJson = PreferenceStore.getString2(context, "common_param_5", "");
        if (!TextUtils.isEmpty(cachedAnswersJson)) {
            // AnswerListToken supplies the generic list type; malformed JSON makes fromJson throw
            // uncaught, while a JSON null or an empty array reaches the else branch and hides the
            // row.
            answerList = new Gson().fromJson(cachedAnswersJson, new AnswerListToken().getType());
            if (answerList != null && answerList.size() > 0) {
                ((TextModifyBinding) binding).companyLayout.setVisibility(View.VISIBLE);

                selectedAnswer = answerList.get(defaultIndex);
                // The first answer's type overrides the preference read above, so the request
                // matches the company name shown.
                companyType = selectedAnswer.getCompanytype();
                ((TextModifyBinding) binding).companyNameText.setText(selectedAnswer.getCompanyname());

            } else {
                ((TextModifyBinding) binding).companyLayout.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context, "company_type", "1");
            }
        } else {
            ((TextModifyBinding) binding).companyLayout.setVisibility(View.GONE);
            // Repeats the earlier preference read, so without a usable cache companyType equals
            // the company_type preference.
            companyType = PreferenceStore.getString2(context, "company_type", "1");
        }
    }

    /**
     * companyLayout and startText share TextModifyClickListener, distinguished by the second
     * argument 0 or 1; clearText and exampleText use handler classes keyed by their own numbers.
     */
    @Override
    public final void initListeners() {
        ((TextModifyBinding) binding).editText.setOnTouchListener(this);
        ((TextModifyBinding) binding).editText.addTextChangedListener(new TextWatcher() {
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
                // and 5001 shows the first; the text itself is never cut or blocked here.
                if (wordCount > maxWords) {
                    ((TextModifyBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((TextModifyBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034441));
                }
                ((TextModifyBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520),wordCount,maxWords));

            }
        });
        ((TextModifyBinding) binding).companyLayout.setOnClickListener(new TextModifyClickListener(this, 0));
        ((TextModifyBinding) binding).clearText.setOnClickListener(new ClickHandler(8,this));
        ((TextModifyBinding) binding).exampleText.setOnClickListener(new ClickDispatcher(10,this));
        ((TextModifyBinding) binding).strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update strength, so a programmatic progress change leaves both
                // strength and strengthText untouched.
                if (fromUser) {
                    // The offset maps progress 0 to "1" and progress 4 to "5"; the label and the
                    // value sent share the same string.
                    strength = String.valueOf((progress+1));
                    ((TextModifyBinding) binding).strengthText.setText(strength);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((TextModifyBinding) binding).startText.setOnClickListener(new TextModifyClickListener(this, 1));
    }


    /**
     * The ViewModel is kept in this activity's ViewModelStore and survives configuration changes;
     * the four LiveData observers are bound to this activity's lifecycle and are dropped when it
     * is destroyed.
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(WritingViewModel.class);

        viewModel.sensitiveResults.observe(this, new TextModifyObserver(this,0));
        viewModel.saveResult.observe(this,new MultiEventObserver(13,this));
        viewModel.errorData.observe(this, new ResultObserver(18,this));
        viewModel.loadingData.observe(this, new TextModifyObserver(this,1));

    }

    /**
     * Overrides BaseActivity's title-bar right action to show the hint dialog.
     */
    @Override
    public void onTitleRightClick() {
        showTipsDialog();
    }

    public final void showTipsDialog() {
        // Passes "modify" to the dialog factory and shows the result under the commonTipsDialog
        // tag.
        ActionHintFragment dialog = ActionHintFragment.newInstance("modify");
        dialog.show(getSupportFragmentManager(), "commonTipsDialog");
    }

    /**
     * Reads inputText, strength and companyType at call time; inputText goes out under both
     * template and inputText, and is null if it was never set.
     */
    public final void openResultPage(){
        Bundle bundle = new Bundle();
        bundle.putString("title", "文章改写");
        bundle.putString("template", inputText);
        bundle.putString("inputText", inputText);
        bundle.putString("aiType","3");
        bundle.putString("doMainId","000002");
        bundle.putString("strength",strength);
        bundle.putString("companyType", companyType);
        openActivity(CreateResultActivity.class,bundle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.editText) {
            EditText textBox = ((TextModifyBinding) binding).editText;

            int scrollY = textBox.getScrollY(); // Vertical scroll offset of the content
            int scrollRange = textBox.getLayout().getHeight(); // Total height of the content including scrolled area
            // Content height minus the inner visible height; for instance, a 900 px layout in a
            // 400 px view with paddings 10 and 10 gives 900 - 380 = 520, while short text gives a
            // negative result.
            int scrollMax = scrollRange - (textBox.getHeight() - textBox.getCompoundPaddingTop() - textBox.getCompoundPaddingBottom());

            // For scrollMax 520 at scrollY 0, 0 < 519 holds, so the editor keeps the drag; for
            // negative scrollMax at scrollY 0 both tests fail and the parent may scroll instead.
            boolean canScrollContent = scrollMax != 0 && (scrollY > 0 || scrollY < scrollMax - 1);

            if (canScrollContent) {
                // Stops the parent view group and its ancestors from intercepting the rest of this
                // gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Released on finger lift so later gestures start with normal interception by
                    // the parent.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false keeps the EditText's own handling of the event, such as cursor placement
        // and inner scrolling.
        return false;
    }
}
