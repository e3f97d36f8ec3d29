/*
 * Collects a report against a work and submits it through FeedbackViewModel: chosen tags, a
 * description, a phone number and optional images. initData reads "wkId", "reportType" and a JSON
 * "reportStr" from the intent and parses the JSON with Gson into ReportResponse. That response
 * supplies the main tag id, the reason text and the tag list. onActivityResult appends picked
 * images to imagePaths. onClick validates the form and then either submits at once or, when images
 * exist, starts one upload per image. Every request runs on the IO scheduler, reports on the main
 * thread and is tied to the activity lifecycle through AutoDispose, and results return through the
 * view model's LiveData.
 */
package com.normeren.qswrite.mvvm.view.activity;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import androidx.viewbinding.ViewBinding;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ReportResponse;
import com.normeren.qswrite.mvvm.model.ReportTagBean;
import com.normeren.qswrite.mvvm.view.adapter.ReportTagAdapter;
import com.normeren.qswrite.widget.FeedbackGridView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import com.normeren.qswrite.mvvm.view.adapter.ReportImageAdapter;


import databinding.ReportBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.callback.ActionListener;
import app.callback.ResultObserver;
import app.callback.MultiEventObserver;
import app.callback.ReportObserver;
import app.callback.PickImageItemListener;

import app.api.ApiResponseParser;
import app.api.LifecycleScopes;
import app.api.RetrofitProvider;

import app.ui.ToastUtils;

import app.util.AppInfoUtils;
import app.util.MediaUtils;

import app.request.FeedbackViewModel;
import app.request.TextResultCallback;
import app.request.FeedbackCallback;

import app.view.ViewFinder;
import app.click.ResponseMapper;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both adapters are created in initData, so initListeners, which sets listeners on tagAdapter,
     * must run after it.
     */
    public ReportTagAdapter tagAdapter;
    public ReportImageAdapter imageAdapter;
    /**
     * Replaced by the list from the parsed ReportResponse and handed to tagAdapter.
     */
    public List<ReportTagBean> tagList = new ArrayList<>();
    /**
     * At submit time this is joined into stagIds, and an empty list blocks submission.
     */
    public ArrayList selectedTags = new ArrayList<>();
    /**
     * Holds local file paths, one per picked image. The adapter is given this same list object, so
     * both always see the same entries.
     */
    public ArrayList imagePaths = new ArrayList<>();
    public ArrayList uploadList = new ArrayList<>();
    /**
     * These hold the values submitReport sends. initData overwrites wkId from the intent, so it
     * becomes null if the extra is missing. onClick fills phone, description and stagIds just
     * before sending.
     */
    public String wkId = "111111", btagId = "", stagIds = "", phone = "", description = "", imageUrls = "";
    /**
     * Defaults to "1", but initData replaces it with the intent extra, which is null if absent.
     */
    public String reportType = "1";
    public FeedbackViewModel viewModel;
    /**
     * The raw JSON from the intent. reportResponse holds its parsed form, or stays null when the
     * string is empty.
     */
    public String reportStr;
    public ReportResponse reportResponse;

    /**
     * Same check-in-order pattern as the other screens. missingId always names the view currently
     * being looked up, so the exception names the first one that is absent.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427380, null, false);
        int missingId = 2131230975;
        EditText etDescription = (EditText) ViewFinder.findChildViewById(2131230975, view);
        if (etDescription != null) {
            missingId = 2131230988;
            EditText etPhone = (EditText) ViewFinder.findChildViewById(2131230988, view);
            if (etPhone != null) {
                missingId = 2131231097;
                if ((ImageView) ViewFinder.findChildViewById(2131231097, view) != null) {
                    missingId = 2131231190;
                    FeedbackGridView gvImages = (FeedbackGridView) ViewFinder.findChildViewById(2131231190, view);
                    if (gvImages != null) {
                        missingId = 2131231274;
                        RecyclerView rvTags = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
                        if (rvTags != null) {
                            missingId = 2131231487;
                            if ((TextView) ViewFinder.findChildViewById(2131231487, view) != null) {
                                missingId = 2131231534;
                                TextView tvCount = (TextView) ViewFinder.findChildViewById(2131231534, view);
                                if (tvCount != null) {
                                    missingId = 2131231549;
                                    if ((TextView) ViewFinder.findChildViewById(2131231549, view) != null) {
                                        missingId = 2131231560;
                                        TextView tvReason = (TextView) ViewFinder.findChildViewById(2131231560, view);
                                        if (tvReason != null) {
                                            missingId = 2131231581;
                                            TextView tvReport = (TextView) ViewFinder.findChildViewById(2131231581, view);
                                            if (tvReport != null) {
                                                missingId = 2131231585;
                                                if ((TextView) ViewFinder.findChildViewById(2131231585, view) != null) {
                                                    missingId = 2131231588;
                                                    if ((TextView) ViewFinder.findChildViewById(2131231588, view) != null) {
                                                        missingId = 2131231611;
                                                        if ((TextView) ViewFinder.findChildViewById(2131231611, view) != null) {
                                                            missingId = 2131231647;
                                                            if (ViewFinder.findChildViewById(2131231647, view) != null) {
                                                                return new ReportBinding((LinearLayout) view,
                                                                        etDescription, etPhone, gvImages, rvTags,
                                                                        tvCount, tvReason, tvReport);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText("举报");
        // A row-direction Flexbox layout with wrapping lets tags of different widths flow onto new
        // lines, like words.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        ((ReportBinding) binding).rvTags.setLayoutManager(layoutManager);
        tagAdapter = new ReportTagAdapter();
        ((ReportBinding) binding).rvTags.setAdapter(tagAdapter);
        imageAdapter = new ReportImageAdapter(this);
        ((ReportBinding) binding).gvImages.setAdapter(imageAdapter);
        wkId = getIntent().getStringExtra("wkId");
        reportType = getIntent().getStringExtra("reportType");
        reportStr = getIntent().getStringExtra("reportStr");
        // Parsing happens only for a non-empty string. If the JSON is malformed, Gson throws a
        // JsonSyntaxException, and nothing here catches it.
        if (!TextUtils.isEmpty(reportStr)) {
            reportResponse = (ReportResponse) new Gson().fromJson(reportStr, ReportResponse.class);
            if (reportResponse != null) {
                // btagId is sent as "btagid", and the reason label shows the main tag's name after
                // a fixed prefix.
                btagId = reportResponse.getBtagid();
                ((ReportBinding) binding).tvReason.setText("举报理由 " + reportResponse.getBtagname());
                tagList = reportResponse.getList();
                tagAdapter.setNewInstance(tagList);
            }
        }
    }

    /**
     * Submit clicks come back to this activity's onClick. Description edits update the counter,
     * tag clicks go to ActionListener, and grid clicks go to PickImageItemListener.
     */
    @Override
    public final void initListeners() {
        ((ReportBinding) binding).tvReport.setOnClickListener(this);
        ((ReportBinding) binding).etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200. For example, 37 typed characters
                // display "37/200".
                int length = s.length();
                ((ReportBinding) binding).tvCount.setText(length + "/200");
            }
        });
        tagAdapter.setOnItemClickListener(new ActionListener(6, this));
        ((ReportBinding) binding).gvImages.setOnItemClickListener(new PickImageItemListener(this, 1));
    }

    /**
     * Gets the FeedbackViewModel from this activity's store. It then observes submit success,
     * messages, errors and loading state, all with this activity as lifecycle owner.
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(FeedbackViewModel.class);
        viewModel.feedbackSuccess.observe(this, new ReportObserver(this, 0));
        viewModel.message.observe(this, new MultiEventObserver(8, this));
        viewModel.errorData.observe(this, new ResultObserver(10, this));
        viewModel.loadingData.observe(this, new ReportObserver(this, 1));
    }

    /**
     * Handles only request code 100 when data is returned. The chosen Uri is copied into a local
     * file, the path is appended, and notifyDataSetChanged redraws the image grid.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            String path = MediaUtils.copyUriToFile(this, data.getData());
            imagePaths.add(path);
            imageAdapter.images = imagePaths;
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the form values under the server's field names. It posts them through the service's
     * submitReport and maps the ResponseBody with ResponseMapper on the IO thread.
     * FeedbackCallback then receives the result on the main thread, and the AutoDispose scope ends
     * the request with the activity's lifecycle.
     */
    public final void submitReport() {
        FeedbackViewModel model = viewModel;
        HashMap map = new HashMap();
        map.put("wkid", wkId);
        map.put("btagid", btagId);
        map.put("stagids", stagIds);
        map.put("phone", phone);
        map.put("desp", description);
        map.put("tpurls", imageUrls);
        map.put("reporttype", reportType);
        Observable<ResponseBody> request = RetrofitProvider.getService().submitReport(map);
        Function<ResponseBody, Object> mapper = new ResponseMapper(8);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        observable.as(scope).subscribe(new FeedbackCallback(model, model));
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops: a tag must be
     * chosen, then a phone number entered, then that number must match the pattern. Only after
     * that is the description read and the tags joined.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitButton) {
            if (selectedTags.size() == 0) {
                ToastUtils.showToast(this, "请至少选择一条举报标签");
                return;
            }
            phone = ((ReportBinding) binding).etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "请填写手机号");
                return;
            }
            // Every alternative reduces to "1" followed by a digit from 3 to 9, and \d{8} then
            // requires exactly eight more digits, 11 in all. A number beginning "12", or one with
            // ten digits, is rejected.
            if (!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", phone)) {
                ToastUtils.showToast(this, "请填写有效的手机号");
                return;
            }
            description = ((ReportBinding) binding).etDescription.getText().toString();
            stagIds = AppInfoUtils.join(selectedTags);
            // With no images, the report is sent at once. Otherwise each path is uploaded
            // separately through TextResultCallback on the view model, and submitReport is not
            // called in this branch.
            if (imagePaths.size() == 0) {
                submitReport();
            } else {
                // A fresh list for each submit attempt that has images.
                uploadList = new ArrayList<>();
                for (String path : (ArrayList<String>) imagePaths) {
                    showLoading();
                    FeedbackViewModel model = viewModel;
                    Observable<Object> upload = ApiResponseParser.uploadImage(path);
                    AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
                    upload.as(scope).subscribe(new TextResultCallback(model, model));
                }
            }
        }
    }
}
