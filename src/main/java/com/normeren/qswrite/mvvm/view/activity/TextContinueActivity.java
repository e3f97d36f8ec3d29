/*
 * Screen that takes a text from the user, checks it and opens CreateResultActivity to continue it.
 * initData loads the limit, the sensitive-check setting and the saved company entries from
 * PreferenceStore. The start view stores the text in content, checks its length and the login
 * state, and then either starts a sensitive check on WritingViewModel or opens the result screen
 * directly. The check's answer arrives through the sensitiveResults observer, which opens the
 * result screen only when no hits come back, so content and companyType must stay set between
 * request and reply. The company row opens a picker over the saved entries, and the title's right
 * action shows a tips dialog.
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

import databinding.TextContinueBinding;

import app.dialog.ActionHintFragment;

import com.google.gson.reflect.TypeToken;

import app.util.PreferenceStore;
import util.TextUtil;

import app.request.WritingViewModel;

import com.normeren.qswrite.mvvm.model.SensitiveCheckBean;

import app.callback.ActivityLiveDataObserver;
import app.callback.ClickHandler;
import app.callback.ResultObserver;
import app.callback.SwitchListener;
import app.click.ActionClickListener;
import app.dialog.AnswerPickerFragment;
import app.ui.ToastUtils;

import app.view.ViewFinder;

public class TextContinueActivity extends BaseActivity implements View.OnTouchListener {

    public WritingViewModel viewModel;

    /**
     * Sensitive-check setting; the value "1" makes the start view run checkSensitive before the
     * result screen opens.
     */
    public String userInfo;
    public String commonParam5;
    /**
     * Starts as "1" and is then set in initData; the picker is opened with it and the result
     * screen receives it.
     */
    public String companyType = "1";
    public AnswerResponse currentAnswer;
    /**
     * Gson output from initData; it may become null, which the company-row click allows for.
     */
    public List<AnswerResponse> answerList = new ArrayList<>();

    /**
     * Text as it was on the last start tap; startCreateResult sends this, not the box's current
     * text.
     */
    public String content;
    /**
     * Limit used both for the counter colour and for the start view's upper check.
     */
    public int maxWords;
    /**
     * Written by the TextWatcher and again by the start view.
     */
    public int wordCount;
    public final static int ZERO_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427389, null, false);
        // missingId is set before each lookup, so a failed lookup leaves it naming the absent
        // view. The ImageViews, the ScrollView and the last view must exist but are not kept.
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
                            missingId = 2131231452;
                            TextView companyNameText = (TextView) ViewFinder.findChildViewById(2131231452, view);
                            if (companyNameText != null) {
                                missingId = 2131231463;
                                TextView firstButton = (TextView) ViewFinder.findChildViewById(2131231463, view);
                                if (firstButton != null) {
                                    missingId = 2131231475;
                                    TextView backButton = (TextView) ViewFinder.findChildViewById(2131231475, view);
                                    if (backButton != null) {
                                        missingId = 2131231547;
                                        TextView nextButton = (TextView) ViewFinder.findChildViewById(2131231547, view);
                                        if (nextButton != null) {
                                            missingId = 2131231629;
                                            TextView wordCountText = (TextView) ViewFinder.findChildViewById(2131231629, view);
                                            if (wordCountText != null) {
                                                missingId = 2131231640;
                                                if (ViewFinder.findChildViewById(2131231640, view) != null) {
                                                    return new TextContinueBinding((LinearLayout) view, companyLayout,
                                                            contentEdit, companyNameText, firstButton, backButton,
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
        // E.g. a missing backButton leaves missingId at 2131231475, and that ID's resource name
        // goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // The instance is kept in this activity's ViewModelStore, so it outlives a configuration
        // change.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        viewModel.sensitiveResults.observe(this, (List<SensitiveCheckBean> result) -> {
            // Any hit aborts with a toast; null and an empty list both count as passed and open
            // the result screen with the content captured at tap time. E.g. a list holding one
            // SensitiveCheckBean stops here.
            if (result != null && result.size() > 0) {
                ToastUtils.showToast(this, "文本包含敏感词，请修改后重试");
                return;
            }
            startCreateResult();
        });

        // The remaining observers are shared classes; like the one above, they only fire while
        // this activity is started.
        viewModel.saveResult.observe(this, new ResultObserver(16, this));

        viewModel.errorData.observe(this, new ActivityLiveDataObserver(12, this));

        viewModel.loadingData.observe(this, new ResultObserver(15, this));
    }

    @Override
    public final void initListeners() {
        ((TextContinueBinding) binding).contentEdit.setOnTouchListener(this);
        ((TextContinueBinding) binding).contentEdit.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change; e.g. 5001 against a limit of 5000 uses the over-limit
                // colour, while 5000 does not.
                wordCount = TextUtil.countWords(s.toString()).length();
                if (wordCount > maxWords) {
                    ((TextContinueBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((TextContinueBinding) binding).wordCountText.setTextColor(getResources().getColor(2131034441));
                }
                ((TextContinueBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520), wordCount, maxWords));
            }
        });
        ((TextContinueBinding) binding).companyLayout.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("selectPosition", 4);
            bundle.putBoolean("ifFromExtract", true);
            // The picker opens only when answerList has entries; its pick goes to SwitchListener 5.
            if (answerList != null && answerList.size() > 0) {
                // The current companyType is handed to the picker.
                AnswerPickerFragment dialogFragment = AnswerPickerFragment.newInstance(companyType);
                dialogFragment.setOnAnswerClickListener(new SwitchListener(5, this));
                dialogFragment.show(getSupportFragmentManager(), "AnswerDialogFragment");
            }
        });
        // firstButton (2131231463) is the clear view, nextButton (2131231547) the paste view and
        // backButton (2131231475) this screen's start view.
        ((TextContinueBinding) binding).firstButton.setOnClickListener((View v) -> {
            // Delegates to ActionClickListener, variant 9, with this activity.
            new ActionClickListener(9, this).onClick(v);
        });
        ((TextContinueBinding) binding).backButton.setOnClickListener((View v) -> {
            // content is overwritten before any check, so a rejected tap still changes what a
            // later startCreateResult sends.
            content = ((TextContinueBinding) binding).contentEdit.getText().toString();
            wordCount = TextUtil.countWords(content).length();
            // Checks stop at the first failure, in this order: empty, under 300, over maxWords,
            // not logged in. E.g. a count of 250 shows the minimum toast, and 6000 with a limit of
            // 5000 shows the too-long toast.
            if (TextUtils.isEmpty(content)) {
                showToastMsg(getResources().getString(R.string.hint_input_content));
                return;
            }
            if (wordCount < 300) {
                showToastMsg("请输入至少300个字！");
                return;
            }
            if (wordCount > maxWords) {
                showToastMsg("内容过长");
                return;
            }
            Gson gson = new Gson();
            // Login is checked only after the text passes, so toLogin is reached with valid
            // content already captured.
            if (!PreferenceStore.isLoggedIn(this)) {
                toLogin();
                return;
            }
            // With the setting "1" the request is asynchronous: a loading toast is shown and the
            // answer comes back through sensitiveResults. Any other value, including null, skips
            // the check.
            if ("1".equals(userInfo)) {
                ToastUtils.showLoading(this, getResources().getString(com.normeren.qswrite.R.string.check_content_security));
                viewModel.checkSensitive(this, content);
            } else {
                startCreateResult();
            }
        });
        ((TextContinueBinding) binding).nextButton.setOnClickListener((View v) -> {
            // Delegates to ClickHandler, variant 6, with this activity.
            new ClickHandler(6, this).onClick(v);
        });
    }

    @Override
    public final void initData() {
        setTitleBar("文章续写","");
        userInfo = PreferenceStore.getSensitiveCheck(context);
        companyType = PreferenceStore.getString2(context, "company_type", "1");
        // The limit is loaded before the counter is drawn, so it starts at 0 against the loaded
        // value.
        maxWords = PreferenceStore.getInt2(context, 5000, "write_max_words");
        ((TextContinueBinding) binding).wordCountText.setText(String.format(getResources().getString(2131755520), ZERO_VALUE, maxWords));
        commonParam5 = PreferenceStore.getString2(context, "common_param_5", "");
        if (!TextUtils.isEmpty(commonParam5)) {
            TypeToken<ArrayList<AnswerResponse>> token = new TypeToken<ArrayList<AnswerResponse>>() {};
            answerList = new Gson().fromJson(commonParam5, token.getType());
            // A null or empty list hides the company row and keeps companyType from the
            // preference; otherwise the first entry sets the type and the shown name. The
            // TypeToken above keeps the element type, so Gson builds AnswerResponse objects.
            if (answerList != null && answerList.size() > 0) {
                ((TextContinueBinding) binding).companyLayout.setVisibility(View.VISIBLE);
                currentAnswer = answerList.get(0);
                companyType = currentAnswer.getCompanytype();
                ((TextContinueBinding) binding).companyNameText.setText(currentAnswer.getCompanyname());
            } else {
                ((TextContinueBinding) binding).companyLayout.setVisibility(View.GONE);
                companyType = PreferenceStore.getString2(context, "company_type", "1");
            }
        } else {
            ((TextContinueBinding) binding).companyLayout.setVisibility(View.GONE);
            companyType = PreferenceStore.getString2(context, "company_type", "1");
        }

    }

    @Override
    public void onTitleRightClick() {
        showTipsDialog();
    }

    public final void showTipsDialog() {
        ActionHintFragment actionHintFragment = ActionHintFragment.newInstance("continue");
        actionHintFragment.show(getSupportFragmentManager(), "commonTipsDialog");
    }
    /**
     * Builds the request from fields rather than views: content from the last start tap and
     * companyType as last set.
     */
    public final void startCreateResult() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "文章续写");
        bundle.putString("template", content);
        bundle.putString("inputText", content);
        // aiType and doMainId are this screen's fixed values; TextAbstractActivity sends different
        // ones.
        bundle.putString("aiType", "4");
        bundle.putString("doMainId", "000003");
        bundle.putString("companyType", companyType);
        openActivity(CreateResultActivity.class, bundle);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the content box is handled; the ID is the one createBinding looked up for
        // contentEdit.
        if (v.getId() == 2131230979) {
            EditText contentEdit = ((TextContinueBinding) binding).contentEdit;
            int scrollY = contentEdit.getScrollY();
            // Same range test as canScroll in TextCompareActivity: e.g. layout 1200 with 450
            // visible gives 750, so at scrollY 0 the parent is held off. A negative range with
            // scrollY 0 lets the parent scroll.
            int scrollRange = contentEdit.getLayout().getHeight()
                    - (contentEdit.getHeight() - contentEdit.getCompoundPaddingTop() - contentEdit.getCompoundPaddingBottom());
            if (scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)) {
                //1.触摸时子View请求父View不拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //2.触摸结束子View请求父View拦截触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // The event is left unconsumed, so the EditText still processes the touch.
        return false;
    }
}
