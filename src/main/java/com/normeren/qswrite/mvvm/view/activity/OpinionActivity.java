/*
 * Collects a feedback entry (a required title, optional content and contact) and submits it
 * through FeedbackViewModel2. initViewModel creates the view model in this activity's store and
 * attaches observers for its success, error and loading LiveData, each tied to this activity's
 * lifecycle. createBinding inflates the layout and fails fast if any expected child is absent. A
 * click on the submit control reads the three fields, stops with a toast if the title is empty,
 * and otherwise joins title and content into a single text before calling submitFeedback.
 */
package com.normeren.qswrite.mvvm.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;

import databinding.ActivityOpinionBinding;

import androidx.viewbinding.ViewBinding;

import app.callback.ActivityLiveDataObserver;
import app.callback.MultiEventObserver;
import app.callback.ResultObserver;

import app.request.FeedbackViewModel2;

import app.view.ViewFinder;

import app.ui.ToastUtils;

public class OpinionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the edit texts on each submit click; stale until the next click.
     */
    public String title;
    public String content;
    public String contact;

    public FeedbackViewModel2 viewModel;

    @Override
    public final void initViewModel() {
        // NewInstanceFactory builds FeedbackViewModel2 through its no-argument constructor, and
        // the instance is kept in this activity's ViewModelStore.
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(FeedbackViewModel2.class);

        viewModel.feedbackSuccess.observe(this, new ActivityLiveDataObserver(8, this));

        viewModel.errorData.observe(this, new MultiEventObserver(7, this));

        viewModel.loadingData.observe(this, new ResultObserver(8, this));
    }

    @Override
    public final ViewBinding createBinding() {
        // Each child is looked up by id; a null result throws at once with the resource name
        // instead of leaving a broken binding. Several TextViews are checked only for presence and
        // are not passed into the binding.
        View view = getLayoutInflater().inflate(2131427377, null, false);
        EditText etContact = (EditText) ViewFinder.findChildViewById(2131230972, view);
        if (etContact == null) throw missingView(view, 2131230972);
        EditText etContent = (EditText) ViewFinder.findChildViewById(2131230975, view);
        if (etContent == null) throw missingView(view, 2131230975);
        EditText etTitle = (EditText) ViewFinder.findChildViewById(2131230990, view);
        if (etTitle == null) throw missingView(view, 2131230990);
        if ((TextView) ViewFinder.findChildViewById(2131231396, view) == null) throw missingView(view, 2131231396);
        if ((TextView) ViewFinder.findChildViewById(2131231473, view) == null) throw missingView(view, 2131231473);
        if ((TextView) ViewFinder.findChildViewById(2131231487, view) == null) throw missingView(view, 2131231487);
        if ((TextView) ViewFinder.findChildViewById(2131231499, view) == null) throw missingView(view, 2131231499);
        TextView tvSubmit = (TextView) ViewFinder.findChildViewById(2131231581, view);
        if (tvSubmit == null) throw missingView(view, 2131231581);
        // The root of the inflated layout is cast to LinearLayout, so the layout's root must be of
        // that type.
        return new ActivityOpinionBinding((LinearLayout) view, etContact, etContent, etTitle, tvSubmit);
    }

    // Builds the error thrown when a required child view is absent from the layout
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        String name= getResources().getString(R.string.text_name_opinion);
        setTitleText(name);
    }

    @Override
    public final void initListeners() {
        ((ActivityOpinionBinding) binding).tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
          // Clicks from any view whose id differs from R.id.submitButton fall through and do
          // nothing.
          if(v.getId() == R.id.submitButton){
            title = ((ActivityOpinionBinding) binding).etTitle.getText().toString();
            // Only the title is required; content and contact may be empty strings and are still
            // sent.
            if(TextUtils.isEmpty(title)){
                ToastUtils.showToast(OpinionActivity.this,"请输入模板标题");
                return;
            }
             content = ((ActivityOpinionBinding) binding).etContent.getText().toString();
            contact = ((ActivityOpinionBinding) binding).etContact.getText().toString();
              // Example: title "A" and content "B" give "A：B", joined with a full-width colon.
              String content2 = title +"："+ content;
              String contact2 = contact;
            String type = "4";
            String audioLink = "";
            String imageLink = "";
              // The type is fixed at "4", and the audio link, image link and final argument are
              // all empty strings.
              viewModel.submitFeedback(this,type, content2,contact2,audioLink,imageLink,"");
        }
    }
}
