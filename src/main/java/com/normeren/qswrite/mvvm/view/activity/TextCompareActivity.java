/*
 * Screen comparing two texts typed into a left and a right box, each with its own live count
 * against one shared limit. createBinding inflates and checks the layout, initData loads the limit
 * and draws both counters at zero, and initListeners attaches the scroll hand-off, the two
 * counters and four action views. The actions themselves run in separate listener classes given
 * this activity, and view-model results come back through the observers set in initViewModel.
 * canScroll decides, for both boxes, whether a touch should keep the enclosing view from
 * intercepting.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.normeren.qswrite.base.BaseActivity;
import com.mobile.auth.R;

import java.util.ArrayList;
import java.util.List;

import databinding.TextCompareBinding;

import app.util.PreferenceStore;
import util.TextUtil;

import app.request.WritingViewModel;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;
import app.callback.TextCompareClickListener;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;

import app.view.ViewFinder;

public class TextCompareActivity extends BaseActivity {

    /**
     * Null until initViewModel runs.
     */
    public WritingViewModel viewModel;

    /**
     * Limit loaded in initData; in this class it only picks the counter colour, and nothing here
     * blocks longer text.
     */
    public int maxWords;
    public final static int ZERO_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427388, null, false);
        // missingId tracks the ID about to be looked up, so a failed lookup leaves it naming the
        // absent view. The three TextViews checked without being kept still have to exist.
        int missingId = 2131230986;
        EditText rightEdit = (EditText) ViewFinder.findChildViewById(2131230986, view);
        if (rightEdit != null) {
            missingId = 2131230987;
            EditText leftEdit = (EditText) ViewFinder.findChildViewById(2131230987, view);
            if (leftEdit != null) {
                missingId = 2131231136;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131231136, view);
                if (contentLayout != null) {
                    missingId = 2131231396;
                    if ((TextView) ViewFinder.findChildViewById(2131231396, view) != null) {
                        missingId = 2131231397;
                        if ((TextView) ViewFinder.findChildViewById(2131231397, view) != null) {
                            missingId = 2131231398;
                            if ((TextView) ViewFinder.findChildViewById(2131231398, view) != null) {
                                missingId = 2131231464;
                                TextView secondButton = (TextView) ViewFinder.findChildViewById(2131231464, view);
                                if (secondButton != null) {
                                    missingId = 2131231465;
                                    TextView firstButton = (TextView) ViewFinder.findChildViewById(2131231465, view);
                                    if (firstButton != null) {
                                        missingId = 2131231468;
                                        TextView thirdButton = (TextView) ViewFinder.findChildViewById(2131231468, view);
                                        if (thirdButton != null) {
                                            missingId = 2131231483;
                                            TextView firstText = (TextView) ViewFinder.findChildViewById(2131231483, view);
                                            if (firstText != null) {
                                                missingId = 2131231484;
                                                TextView secondText = (TextView) ViewFinder.findChildViewById(2131231484, view);
                                                if (secondText != null) {
                                                    missingId = 2131231532;
                                                    TextView rightCount = (TextView) ViewFinder.findChildViewById(2131231532, view);
                                                    if (rightCount != null) {
                                                        missingId = 2131231536;
                                                        TextView leftCount = (TextView) ViewFinder.findChildViewById(2131231536, view);
                                                        if (leftCount != null) {
                                                            missingId = 2131231566;
                                                            TextView fourthButton = (TextView) ViewFinder.findChildViewById(2131231566, view);
                                                            if (fourthButton != null) {
                                                                // The root must be a LinearLayout for this cast to
                                                                // succeed.
                                                                return new TextCompareBinding((LinearLayout) view,
                                                                        rightEdit, leftEdit, contentLayout,
                                                                        secondButton, firstButton, thirdButton,
                                                                        firstText, secondText, rightCount, leftCount,
                                                                        fourthButton);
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
        // Reached on the first failed lookup; e.g. a missing leftCount leaves missingId at
        // 2131231536, and that ID's resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // WritingViewModel comes from this activity's ViewModelStore through its no-argument
        // constructor, so a configuration change reuses the same instance.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        // The compare request (ActionClickListener 8) posts the two marked-up texts to
        // keywordList; they are shown in firstText and secondText.
        viewModel.keywordList.observe(this, new ActivityLiveDataObserver(11, this));

        // errorData and loadingData are handled by shared observer classes; all three observers
        // deliver only while this activity is started and stop when it is destroyed.
        viewModel.errorData.observe(this, new MultiEventObserver(12, this));

        viewModel.loadingData.observe(this, new ResultObserver(15, this));
    }

    @Override
    public final void initListeners() {
        ((TextCompareBinding) binding).leftEdit.setOnTouchListener((View v, MotionEvent event) -> {
            if (canScroll((EditText) v)) {
                //1.触摸时子View请求父View不拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //2.触摸结束子View请求父View拦截触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        ((TextCompareBinding) binding).leftEdit.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work in either watcher.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the length of TextUtil.countWords' result, and only the left
                // counter is updated; e.g. 5001 against 5000 switches to the over-limit colour,
                // while exactly 5000 does not.
                int leftCount = TextUtil.countWords(s.toString()).length();
                if (leftCount > maxWords) {
                    ((TextCompareBinding) binding).leftCount.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((TextCompareBinding) binding).leftCount.setTextColor(getResources().getColor(2131034441));
                }
                ((TextCompareBinding) binding).leftCount.setText(String.format(getResources().getString(2131755520), leftCount, maxWords));
            }
        });
        ((TextCompareBinding) binding).rightEdit.setOnTouchListener((View v, MotionEvent event) -> {
            if (canScroll((EditText) v)) {
                //1.触摸时子View请求父View不拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                //2.触摸结束子View请求父View拦截触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        ((TextCompareBinding) binding).rightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the left box, applied to the right counter alone.
                int rightCount = TextUtil.countWords(s.toString()).length();
                if (rightCount > maxWords) {
                    ((TextCompareBinding) binding).rightCount.setTextColor(getResources().getColor(2131034243));
                } else {
                    ((TextCompareBinding) binding).rightCount.setTextColor(getResources().getColor(2131034441));
                }
                ((TextCompareBinding) binding).rightCount.setText(String.format(getResources().getString(2131755520), rightCount, maxWords));
            }
        });

        // Views by id: secondButton (2131231464) clears the after text, firstButton (2131231465)
        // the before text, thirdButton (2131231468) starts the comparison and fourthButton
        // (2131231566) clears everything.
        ((TextCompareBinding) binding).firstButton.setOnClickListener(new TextCompareClickListener(this, 0));
        ((TextCompareBinding) binding).secondButton.setOnClickListener(new ClickDispatcher(9, this));
        ((TextCompareBinding) binding).thirdButton.setOnClickListener(new ActionClickListener(8, this));
        ((TextCompareBinding) binding).fourthButton.setOnClickListener(new TextCompareClickListener(this, 1));
    }

    /**
     * Shared by both boxes' touch handlers. getLayout is read directly, so the EditText must
     * already be laid out.
     */
    public final boolean canScroll(EditText edit)
    {
        // 1.被滚动的y值：mEditText.getScrollY() >0 说明上面有被隐藏内容，就可以继续向下滑动
        int scrollY = edit.getScrollY();
        // 2.mEditText.getLayout().getHeight() 内容高度，mEditText的Hight：可见高度，被相减后>0,表示有隐藏内容
        int scrollRange = edit.getLayout().getHeight()- (edit.getHeight() - edit.getCompoundPaddingTop() - edit.getCompoundPaddingBottom());
        // Zero means the text exactly fills the inner height, so there is nothing to scroll.
        if (scrollRange == 0) {
            return false;
        } else {
            // E.g. layout height 900 with 400 visible gives a range of 500, and at scrollY 0 the
            // test 0 < 499 is true. Text shorter than the box gives a negative range, so both
            // tests fail at scrollY 0. Any scrollY above 0 returns true, even at the very bottom.
            return ((scrollY > 0) || scrollY < (scrollRange - 1));
        }
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755435));
        // maxWords is read under write_max_words with 5000 as the other argument, before both
        // counters are set to show 0 of it; the watchers overwrite them on the first edit.
        maxWords = PreferenceStore.getInt2(context, 5000, "write_max_words");
        ((TextCompareBinding) binding).leftCount.setText(String.format(getResources().getString(2131755520), 0, maxWords));
        ((TextCompareBinding) binding).rightCount.setText(String.format(getResources().getString(2131755520), 0, maxWords));
    }
}
