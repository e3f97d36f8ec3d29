/*
 * Collects a feedback report: a type chosen from three tabs, a contact name, a phone number and
 * optional images. Images come back through three activity-result paths and are appended to
 * imagePaths, which the grid adapter is pointed at after each pick. The submit click validates
 * name and phone. With no images it calls the view model directly; otherwise it uploads each
 * image, with an observer built from the view model. initViewModel attaches listeners to the view
 * model's success, text, error and loading LiveData, and submit() clears both lists and closes the
 * page.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Observable;

import androidx.viewbinding.ViewBinding;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.normeren.qswrite.mvvm.view.adapter.FeedbackImageAdapter;

import app.api.ApiResponseParser;
import app.api.LifecycleScopes;

import binding.FeedbackBinding;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.widget.FeedbackGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.callback.ActivityLiveDataObserver;
import app.callback.FeedbackListener;
import app.callback.MultiEventObserver;
import app.callback.PickImageItemListener;
import app.callback.ResultObserver;

import app.ui.ToastUtils;

import app.util.MediaUtils;

import app.request.FeedbackViewModel2;
import app.request.StringResultObserver;

import app.view.ViewFinder;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Local file paths of all picked images, in pick order. A non-empty list makes the submit
     * click upload images instead of calling the view model directly.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> attachments = new ArrayList<>();
    /**
     * Feedback type sent with the report: "1", "2" or "3" for the first, second or third tab. The
     * default "1" matches the tab that initData selects.
     */
    public String feedbackType = "1";

    /**
     * Filled from the inputs only when the submit button is clicked, not while the user types.
     */
    public String contactName;
    public String contactPhone;

    public FeedbackViewModel2 viewModel;

    public FeedbackImageAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Same lookup chain as the other screens: id tracks the view being looked up, so the
        // exception names the first one missing. Three of the looked-up views are only checked for
        // presence and are not passed to FeedbackBinding.
        View view = getLayoutInflater().inflate(2131427365, null, false);
        int id = 2131230972;
        EditText phoneInput = (EditText) ViewFinder.findChildViewById(2131230972, view);
        if (phoneInput != null) {
            id = 2131230976;
            EditText nameInput = (EditText) ViewFinder.findChildViewById(2131230976, view);
            if (nameInput != null) {
                id = 2131231190;
                FeedbackGridView imageGrid = (FeedbackGridView) ViewFinder.findChildViewById(2131231190, view);
                if (imageGrid != null) {
                    id = 2131231445;
                    TextView typeFirst = (TextView) ViewFinder.findChildViewById(2131231445, view);
                    if (typeFirst != null) {
                        id = 2131231473;
                        if ((TextView) ViewFinder.findChildViewById(2131231473, view) != null) {
                            id = 2131231493;
                            TextView typeSecond = (TextView) ViewFinder.findChildViewById(2131231493, view);
                            if (typeSecond != null) {
                                id = 2131231499;
                                if ((TextView) ViewFinder.findChildViewById(2131231499, view) != null) {
                                    id = 2131231544;
                                    TextView typeThird = (TextView) ViewFinder.findChildViewById(2131231544, view);
                                    if (typeThird != null) {
                                        id = 2131231581;
                                        TextView submitButton = (TextView) ViewFinder.findChildViewById(2131231581, view);
                                        if (submitButton != null) {
                                            id = 2131231611;
                                            if ((TextView) ViewFinder.findChildViewById(2131231611, view) != null) {
                                                return new FeedbackBinding((LinearLayout) view, phoneInput, nameInput,
                                                        imageGrid, typeFirst, typeSecond, typeThird, submitButton);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755187));

        adapter = new FeedbackImageAdapter(this);
        ((FeedbackBinding) binding).imageGrid.setAdapter(adapter);

        // Highlights the first tab so the screen starts in step with the default feedbackType.
        updateTabSelection(((FeedbackBinding) binding).typeFirst);
    }

    @Override
    public final void initListeners() {
        ((FeedbackBinding) binding).typeFirst.setOnClickListener(this);
        ((FeedbackBinding) binding).typeSecond.setOnClickListener(this);
        ((FeedbackBinding) binding).typeThird.setOnClickListener(this);
        ((FeedbackBinding) binding).submitButton.setOnClickListener(this);

        ((FeedbackBinding) binding).imageGrid.setOnItemClickListener(new PickImageItemListener(this, 0));
    }

    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        (viewModel = new ViewModelProvider(store, factory).get(FeedbackViewModel2.class)).feedbackSuccess.observe(this, new FeedbackListener(this, 0));
        viewModel.feedbackText.observe(this, new ResultObserver(5, this));
        viewModel.errorData.observe(this, new ActivityLiveDataObserver(4, this));
        viewModel.loadingData.observe(this, new FeedbackListener(this, 1));
    }

    /**
     * Compares ids so that exactly the tab matching the given view is selected and the other two
     * are cleared. Passing any of the three tabs leaves a single selected tab.
     */
    public final void updateTabSelection(TextView selectedTextView) {
        ((FeedbackBinding) binding).typeFirst.setSelected(selectedTextView.getId() == 2131231445);
        ((FeedbackBinding) binding).typeSecond.setSelected(selectedTextView.getId() == 2131231493);
        ((FeedbackBinding) binding).typeThird.setSelected(selectedTextView.getId() == 2131231544);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 200 returns a list of paths under extra_result_selection_path. The paths are
        // appended, so a second pick adds to the earlier images instead of replacing them.
        if(requestCode == 200) {
            if (null != data) {
                ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
                for (int i = 0; i < paths.size(); i++) {
                    imagePaths.add(paths.get(i));
                }
                // Points the adapter at the same list and redraws the grid so the new items
                // appear.
                adapter.images = imagePaths;
                adapter.notifyDataSetChanged();
            }
        }else if(requestCode == 600) {
            if (null != data) {
                Uri uri = data.getData();
                imagePaths.add(MediaUtils.copyUriToFile(FeedbackActivity.this, uri));
                adapter.images = imagePaths;
                adapter.notifyDataSetChanged();
            }
        }else if(requestCode == 700) {
            if (null != data) {
                List<Uri> uris = new ArrayList<>();
                if (data.getClipData() != null) {
                    for(int i = 0; i < data.getClipData().getItemCount(); i++){
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                if(uris.size() > 0){
                    for (Uri uri : uris){
                        imagePaths.add(MediaUtils.copyUriToFile(FeedbackActivity.this, uri));
                    }
                    adapter.images = imagePaths;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab click updates the highlight and feedbackType together, keeping the two in
            // step.
            case 2131231445:
                updateTabSelection(((FeedbackBinding) binding).typeFirst);
                this.feedbackType = "1";
                break;
            case 2131231493:
                updateTabSelection(((FeedbackBinding) binding).typeSecond);
                this.feedbackType = "2";
                break;
            case 2131231544:
                updateTabSelection(((FeedbackBinding) binding).typeThird);
                this.feedbackType = "3";
                break;
            case 2131231581:
                // Name and phone are not trimmed, so a value made only of spaces passes the
                // emptiness checks.
                this.contactName = ((FeedbackBinding) binding).nameInput.getText().toString();
                this.contactPhone = ((FeedbackBinding) binding).phoneInput.getText().toString();

                if (TextUtils.isEmpty(this.contactName)){
                    ToastUtils.showToast(this, getResources().getString(2131755445));
                    return;
                }

                if (TextUtils.isEmpty(this.contactPhone)){
                    ToastUtils.showToast(this, getResources().getString(2131755450));
                    return;
                }

                // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then 8 more digits.
                // 13812345678 passes; 12812345678 (second digit 2) and 1381234567 (10 digits)
                // fail.
                String reg = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                if (!Pattern.matches(reg, this.contactPhone)){
                    ToastUtils.showToast(this, getResources().getString(2131755451));
                    return;
                }

                // With no images, the view model is called at once with three empty strings in
                // place of image data.
                if (imagePaths.size() == 0){
                    viewModel.submitFeedback(this, feedbackType, contactName, contactPhone, "", "", "");
                    break;
                }
                // Upload each picked image; the observer reports every result to the view model
                for (String item : imagePaths){
                    // showLoading runs once per image in this loop. Each upload is a separate
                    // subscription scoped to this activity's lifecycle.
                    showLoading();
                    FeedbackViewModel2 model = viewModel;
                    Observable<Object> upload = ApiResponseParser.uploadImage(item);
                    AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
                    StringResultObserver observer = new StringResultObserver(model, model);
                    upload.as(scope).subscribe(observer);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by FeedbackListener once the server has accepted the feedback: the picked images and
     * uploaded URLs are dropped and the page closes.
     */
    public final void submit() {
        imagePaths.clear();
        attachments.clear();
        closePage();
    }
}
