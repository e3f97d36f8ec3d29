/*
 * Screen where the user pastes or types a text, sees a live count against a limit, and starts a
 * summary request for it. createBinding inflates the layout and checks every required view.
 * initData reads the limit, the sensitive-check setting and the saved company entries from
 * PreferenceStore. initListeners wires the edit box, the paste view, the start view and the
 * company row. The start view stores the text in content before handing off to
 * TextAbstractClickListener, and startCreateResult later packs content and companyType into a
 * Bundle for CreateResultActivity, while view-model results come back through the LiveData
 * observers registered in initViewModel.
 */
package com.normeren.qswrite.mvvm.view.activity;

import androidx.viewbinding.ViewBinding;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import java.util.Objects;

import databinding.BatchCreateBinding;

import com.google.gson.reflect.TypeToken;

import app.util.PreferenceStore;
import util.TextUtil;

import app.request.WritingViewModel;

import app.callback.ClickHandler;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.TextAbstractClickListener;
import app.callback.TextAbstractObserver;

import app.view.ViewFinder;

public class TextAbstractActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Null until initViewModel runs; after that it is the instance kept in this activity's
     * ViewModelStore.
     */
    public WritingViewModel viewModel;

    /**
     * Value of PreferenceStore.getSensitiveCheck, loaded once in initData.
     */
    public String userInfo;
    /**
     * Raw JSON read under common_param_5; an empty value leaves companyLayout hidden and
     * companyType taken from the preference.
     */
    public String commonParam5;
    /**
     * Starts as "1" and is overwritten in initData; startCreateResult passes on whatever it holds
     * when called.
     */
    public String companyType = "1";
    /**
     * First entry of answerList after initData, or null when no entry was parsed.
     */
    public AnswerResponse currentAnswer;
    /**
     * Replaced by the Gson result in initData, which can leave it null.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();

    /**
     * Text as it was on the last tap of the start view; startCreateResult sends this copy, not the
     * edit box's current text.
     */
    public String content;
    /**
     * Upper limit for the count: above it the counter switches colour and the start view refuses
     * the text.
     */
    public int maxWords;
    /**
     * Last count computed, written both by the TextWatcher and by the start view.
     */
    public int wordCount;
    /**
     * Count shown in the counter before any text is entered.
     */
    public final static int ZERO_VALUE = 0;


    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427387, null, false);
        // missingId is set to each ID just before that ID is looked up, so when a lookup returns
        // null the nesting falls through with missingId naming exactly the absent view. The two
        // ImageViews, the ScrollView and the last view are only checked for presence and are not
        // passed to the binding.
        int missingId = 2131230885;
        ConstraintLayout companyLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131230885, view);
        if (companyLayout != null) {
            missingId = 2131230979;
            EditText contentEdit = (EditText) ViewFinder.findChildViewById(2131230979, view);
            if (contentEdit != null) {
                missingId = 2131231061;
                if ((ImageView) ViewFinder.findChildViewById(2131231061, view) != null) {
                    missingId = 2131231072;
                    if ((ImageView) ViewFinder.findChildViewById(2131231072, view) != null) {
                        missingId = R.id.scrollView;
                        if ((ScrollView) ViewFinder.findChildViewById(R.id.scrollView, view) != null) {
                            missingId = 2131231443;
                            TextView backButton = (TextView) ViewFinder.findChildViewById(2131231443, view);
                            if (backButton != null) {
                                missingId = 2131231452;
                                TextView companyNameText = (TextView) ViewFinder.findChildViewById(2131231452, view);
                                if (companyNameText != null) {
                                    missingId = 2131231463;
                                    TextView pasteButton = (TextView) ViewFinder.findChildViewById(2131231463, view);
                                    if (pasteButton != null) {
                                        missingId = 2131231547;
                                        TextView nextButton = (TextView) ViewFinder.findChildViewById(2131231547, view);
                                        if (nextButton != null) {
                                            missingId = 2131231629;
                                            TextView wordCountText = (TextView) ViewFinder.findChildViewById(2131231629, view);
                                            if (wordCountText != null) {
                                                missingId = 2131231640;
                                                if (ViewFinder.findChildViewById(2131231640, view) != null) {
                                                    // The root is cast to LinearLayout, so the layout's
                                                    // root view must be one.
                                                    return new BatchCreateBinding((LinearLayout) view, companyLayout,
                                                            contentEdit, backButton, companyNameText, pasteButton,
                                                            nextButton, wordCountText);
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
        // Reached only after a failed lookup; e.g. if wordCountText is absent, missingId is
        // 2131231629 and that ID's resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds WritingViewModel through its no-argument constructor; the
        // instance lives in this activity's ViewModelStore, so a recreated activity after a
        // configuration change gets the same one.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        // The sensitive-check result gates submission. A failed result closes the screen; a
        // successful one sends the summary request.
        // content is the field stored by the next button when it was tapped. Edits made while
        // the check is running are not sent.
        viewModel.sensitiveResults.observe(this, new TextAbstractObserver(this, 0));

        // All observers are tied to this activity's lifecycle, so they receive values only while
        // it is started and are removed when it is destroyed.
        viewModel.saveResult.observe(this, new MultiEventObserver(11, this));

        viewModel.errorData.observe(this, new ResultObserver(14, this));

        viewModel.loadingData.observe(this, new TextAbstractObserver(this, 1));

    }

    @Override
    public final void initListeners() {
        ((BatchCreateBinding) binding).contentEdit.setOnTouchListener(this);
        ((BatchCreateBinding) binding).contentEdit.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two callbacks are required by
            // TextWatcher.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from the paste view, so the counter
                // always matches the box. The count is the length of what TextUtil.countWords
                // returns; e.g. 5001 against a limit of 5000 uses the over-limit colour, while
                // exactly 5000 keeps the normal one.
                wordCount = TextUtil.countWords(s.toString()).length();
                if (wordCount > maxWords) {
                    ((BatchCreateBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((BatchCreateBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034441));
                }
                ((BatchCreateBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520), wordCount, maxWords));
            }
        });
        ((BatchCreateBinding) binding).companyLayout.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("selectPosition", 8);
            bundle.putBoolean("ifFromExtract", true);
            // Handling is delegated to TextAbstractClickListener, variant 0, with this activity.
            new TextAbstractClickListener(this, 0).onClick(v);
        });
        // nextButton (2131231547) is the paste view, pasteButton (2131231463) the clear view and
        // backButton (2131231443) this screen's start view.
        ((BatchCreateBinding) binding).nextButton.setOnClickListener((View v) -> {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // With no primary clip nothing changes; otherwise the first item of the clip is used.
            if (myClipboard.getPrimaryClip() != null) {
                ClipData.Item item = Objects.requireNonNull(myClipboard.getPrimaryClip()).getItemAt(0);
                // The pasted text replaces the whole box, which fires the TextWatcher and updates
                // the count; the cursor is then moved to the end of the pasted text.
                String pasteData = String.valueOf(item.getText());
                ((BatchCreateBinding) binding).contentEdit.setText(pasteData);
                ((BatchCreateBinding) binding).contentEdit.setSelection(pasteData.length());
            }
        });
        ((BatchCreateBinding) binding).backButton.setOnClickListener((View v) -> {
            // content is assigned before the checks, so even a rejected tap replaces the text that
            // startCreateResult would send.
            content = ((BatchCreateBinding) binding).contentEdit.getText().toString();
            wordCount = TextUtil.countWords(content).length();
            // Checks run in order (empty, under 100, over maxWords) and the first failing one
            // shows its toast and stops. E.g. a count of 80 stops at the minimum check, and 5200
            // with a limit of 5000 stops at the length check.
            if (TextUtils.isEmpty(content)) {
                showToastMsg(getResources().getString(R.string.hint_input_content));
                return;
            }
            if (wordCount < 100) {
                showToastMsg("请输入至少100个字！");
                return;
            }
            if (wordCount > maxWords) {
                showToastMsg("内容过长");
                return;
            }
            Gson gson = new Gson();
            // companyType is the value settled in initData: the first saved entry's type, or the
            // preference value.
            // The login check, the optional sensitive check and the result screen are run by the
            // listener.
            new TextAbstractClickListener(this, 1).onClick(v);
        });
        ((BatchCreateBinding) binding).pasteButton.setOnClickListener((View v) -> {
            // Delegates to ClickHandler, variant 5, with this activity.
            new ClickHandler(5, this).onClick(v);
        });
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755431));
        // The sensitive-check setting is read once per creation of the screen.
        userInfo = PreferenceStore.getSensitiveCheck(context);
        // Initial companyType comes from the company_type preference, with "1" as the third
        // argument.
        companyType = PreferenceStore.getString2(context, "company_type", "1");
        // maxWords is loaded before the counter is first drawn, since the initial counter text
        // shows 0 against it.
        maxWords = PreferenceStore.getInt2(context, 5000, "write_max_words");
        ((BatchCreateBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520), ZERO_VALUE, maxWords));
        commonParam5 = PreferenceStore.getString2(context, "common_param_5", "");
        if (!TextUtils.isEmpty(commonParam5)) {
            // The TypeToken keeps the list's element type, so Gson builds AnswerResponse objects
            // rather than generic maps.
            TypeToken<ArrayList<AnswerResponse>> token = new TypeToken<ArrayList<AnswerResponse>>() {};
            answerList = new Gson().fromJson(commonParam5, token.getType());
            // A null result or an empty list is treated like an absent value: the company row is
            // hidden and companyType falls back to the preference.
            if (answerList != null && answerList.size() > 0) {
                ((BatchCreateBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                // Only the first entry is shown and used; the rest stay in answerList.
                currentAnswer = answerList.get(0);
                companyType = currentAnswer.getCompanytype();
                ((BatchCreateBinding) binding).companyNameText.setText(currentAnswer.getCompanyname());
            } else {
                ((BatchCreateBinding) binding).companyLayout.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context, "company_type", "1");
            }
        } else {
            ((BatchCreateBinding) binding).companyLayout.setVisibility(View.GONE);
            companyType = PreferenceStore.getString2(context, "company_type", "1");
        }

    }
    /**
     * Opens CreateResultActivity with the captured content as both template and inputText, this
     * screen's fixed aiType and doMainId, and the current companyType. It does not re-check
     * content, so it relies on the start view having validated it.
     */
    public final void startCreateResult() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "摘要生成");
        bundle.putString("template", content);
        bundle.putString("inputText", content);
        bundle.putString("aiType", "8");
        bundle.putString("doMainId", "000004");
        bundle.putString("companyType", companyType);
        openActivity(CreateResultActivity.class, bundle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the content box is handled; this is the same ID createBinding looked up for
        // contentEdit.
        if (v.getId() == 2131230979) {
            EditText contentEdit = ((BatchCreateBinding) binding).contentEdit;
            int scrollY = contentEdit.getScrollY();
            // scrollRange is the text layout height minus the inner visible height. E.g. layout
            // 1200, view 500, paddings 20 and 30 give 1200 - 450 = 750, so at scrollY 0 the test 0
            // < 749 holds and the parent is told not to intercept. Short text, say layout 300,
            // gives -150, and 0 < -151 fails, so the parent keeps scrolling.
            int scrollRange = contentEdit.getLayout().getHeight()
                    - (contentEdit.getHeight() - contentEdit.getCompoundPaddingTop() - contentEdit.getCompoundPaddingBottom());
            if (scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)) {
                //1.触摸时子View请求父View不拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //2.触摸结束子View请求父View拦截触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On finger lift the hold is released, so the next gesture starts with the
                    // parent able to intercept again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself for cursor moves and its own scrolling.
        return false;
    }
}
