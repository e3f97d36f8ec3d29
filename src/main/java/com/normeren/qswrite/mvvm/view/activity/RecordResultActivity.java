/*
 * Shows the detail screen for one work, named by the "wkId" and "wkName" intent extras, and offers
 * answer, action, share and export actions on it. createBinding inflates the layout and checks the
 * required child views one by one, throwing with the resource name of the first one that is
 * absent. initViewModel links the WritingViewModel LiveData to observer objects. initData then
 * asks the view model to load the work, so initViewModel must have run before it. Exports run on
 * the IO scheduler and report on the main thread. Their subscription is kept in exportTask so that
 * onDestroy can dispose of it.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.popup.ResultMoreWindow;
import com.normeren.qswrite.R;

import app.click.ActionClickListener;

import databinding.RecordResultBinding;

import app.dialog.ShareDialog;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.disposables.DisposableHelper;

import app.callback.ClickHandler;
import app.callback.ResultObserver;
import app.callback.RecordResultObserver;
import app.callback.RecordResultObserver2;
import app.callback.ExportCallback;
import app.callback.ExportFileCallback;
import app.callback.RecordResultCallback;
import app.callback.RecordResultShareListener;
import app.callback.MorePopupCallback;

import app.ui.ToastUtils;

import app.util.AppInfoUtils;
import app.util.DateUtils;
import app.util.FileUtil;

import app.request.WritingViewModel;

import app.view.ViewFinder;

public class RecordResultActivity extends BaseActivity {
    /**
     * Set in initViewModel and null until then; initData and the LiveData observers depend on it.
     */
    public WritingViewModel viewModel;
    /**
     * Both are read from the launching intent in initData and are null if the extra is absent.
     * wkName also starts every export file name.
     */
    public String wkId,wkName;
    public int status;
    /**
     * The one-argument exportFile overload passes this as the sourceType.
     */
    public String extra;
    /**
     * Each showMorePopup call replaces this with a new popup.
     */
    public ResultMoreWindow moreWindow;
    /**
     * exportFile sets this to the observer of the most recent export, and onDestroy disposes of it
     * if it is still running.
     */
    public LambdaObserver<Object> exportTask;//导出任务
    /**
     * "txt" picks a .txt file and "word" picks a .doc file. This is the format the one-argument
     * exportFile uses.
     */
    public String exportType = "txt";
    public String exportSource = "local";
    /**
     * exportFile creates this directory on demand before it builds any path.
     */
    public final String exportDir = FileUtil.writingDir;
    /**
     * exportFile sets this to exportDir + "/" + fileName + extension before the export starts.
     */
    public String exportPath;
    /**
     * Inflates the layout without attaching it, then checks the children in a fixed order. Before
     * each lookup, missingId is set to the id being checked, so the first null result drops out of
     * the nested ifs and the exception names that view. Some views are only checked for presence
     * and are not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131427379, null, false);
        int missingId = R.id.scrollView;
        if ((ScrollView) ViewFinder.findChildViewById(R.id.scrollView, view) != null) {
            missingId = 2131231416;
            if (ViewFinder.findChildViewById(2131231416, view) != null) {
                missingId = 2131231448;
                if ((TextView) ViewFinder.findChildViewById(2131231448, view) != null) {
                    missingId = 2131231482;
                    TextView tvContent = (TextView) ViewFinder.findChildViewById(2131231482, view);
                    if (tvContent != null) {
                        missingId = 2131231489;
                        TextView tvAction = (TextView) ViewFinder.findChildViewById(2131231489, view);
                        if (tvAction != null) {
                            missingId = 2131231490;
                            TextView tvAnswer = (TextView) ViewFinder.findChildViewById(2131231490, view);
                            if (tvAnswer != null) {
                                missingId = 2131231587;
                                TextView tvInfo = (TextView) ViewFinder.findChildViewById(2131231587, view);
                                if (tvInfo != null) {
                                    missingId = 2131231595;
                                    TextView tvTitle = (TextView) ViewFinder.findChildViewById(2131231595, view);
                                    if (tvTitle != null) {
                                        missingId = 2131231629;
                                        TextView tvDetail = (TextView) ViewFinder.findChildViewById(2131231629, view);
                                        if (tvDetail != null) {
                                            missingId = 2131231652;
                                            View ivMore = ViewFinder.findChildViewById(2131231652, view);
                                            if (ivMore != null) {
                                                return new RecordResultBinding((LinearLayout) view, tvContent, tvAction,
                                                        tvAnswer, tvInfo, tvTitle, tvDetail, ivMore);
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
        // getResourceName gives the full "package:type/name" form, so the message names the view
        // rather than a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Sets the title, reads the work's id and name from the intent and shows the name. It then
     * starts loading the work, whose result or error comes back through the workInfo and errorData
     * observers.
     */
    @Override
    public final void initData() {
        setTitleBar("详情","");
        wkId = getIntent().getStringExtra("wkId");
        wkName = getIntent().getStringExtra("wkName");
        ((RecordResultBinding) binding).tvTitle.setText(wkName);

        viewModel.loadWorkInfo(this,wkId);
    }
    /**
     * The answer and action clicks go to listener objects that hold this activity. The more icon
     * opens the popup menu.
     */
    @Override
    public final void initListeners() {
        ((RecordResultBinding) binding).tvAnswer.setOnClickListener(new ActionClickListener(7, this));
        ((RecordResultBinding) binding).tvAction.setOnClickListener(new ClickHandler(4, this));
        ((RecordResultBinding) binding).ivMore.setOnClickListener(v -> showMorePopup());
    }

    /**
     * Gets the WritingViewModel from this activity's ViewModelStore, so one instance is kept
     * across configuration changes. Every LiveData is observed with this activity as lifecycle
     * owner, so callbacks stop once it is destroyed.
     */
    @Override
    public final void initViewModel() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store,factory).get(WritingViewModel.class);
        // workInfo and errorData share the RecordResultObserver class, and its second argument
        // tells the two cases apart.
        viewModel.workInfo.observe(this, new RecordResultObserver(this, 0));
        viewModel.errorData.observe(this, new RecordResultObserver(this, 1));
        viewModel.workRenamed.observe(this, new ResultObserver(9, this));
        // operationDone is the delete (deleteWorks) result; loadingData closes the dialog.
        viewModel.operationDone.observe(this, new RecordResultObserver2(this, 0));
        viewModel.loadingData.observe(this, new RecordResultObserver2(this, 1));
    }
    /**
     * Builds a fresh popup on each tap and shows it anchored at the more icon. A background colour
     * of 0 is fully transparent.
     */
    public final void showMorePopup() {
        View anchor = ((RecordResultBinding) binding).ivMore;
        moreWindow = new ResultMoreWindow(context);
        moreWindow.setBackgroundColor(0);
        moreWindow.setOnMorePopupListener(new MorePopupCallback(this));
        moreWindow.showPopupWindow(anchor);
    }
    /**
     * First makes sure the export directory exists. It then builds a sanitized file name from
     * wkName plus the current time in the ALL_TIME_S pattern and picks the extension by
     * exportType. For example, a work named "Essay" exported as txt gives exportDir +
     * "/Essay<time>.txt". Any other type shows no toast and leaves exportPath unchanged.
     */
    public static void exportFile(RecordResultActivity activity, String sourceType, String exportType) {
        if (!FileUtil.fileExists(activity.exportDir)){
            FileUtil.makeDirs(activity.exportDir);
        }
        String fileName = AppInfoUtils.sanitize(activity.wkName
                + DateUtils.format(System.currentTimeMillis(), DateUtils.Pattern.ALL_TIME_S));
        if ("txt".equals(exportType)) {
            ToastUtils.showToast(activity, "导出TXT...");
            activity.exportPath = activity.exportDir + "/" + fileName + ".txt";
        } else if ("word".equals(exportType)) {
            ToastUtils.showToast(activity, "导出WORD...");
            activity.exportPath = activity.exportDir + "/" + fileName + ".doc";
        }
        // Observable.create does no work until subscribe is called. subscribeOn(io) keeps the
        // writing off the UI thread, and observeOn(mainThread) lets the callbacks touch views and
        // show toasts.
        Observable<Object> observable = Observable.create(new ExportCallback(activity, exportType, sourceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ExportFileCallback successFunc=new ExportFileCallback(activity, fileName, exportType);
        RecordResultCallback errorFunc=new RecordResultCallback(activity);
        // Successes go to ExportFileCallback with the file name and type, and errors go to
        // RecordResultCallback. Completion and the subscribe hook do nothing. The LambdaObserver
        // is both the subscriber and the Disposable stored in exportTask.
        LambdaObserver<Object> disposable=new LambdaObserver<Object>(successFunc,errorFunc,Functions.EMPTY_ACTION,Functions.emptyConsumer());
        observable.subscribe(disposable);
        activity.exportTask = disposable;
    }
    /**
     * The popup's form: the content is the shown text and the format is exportType.
     */
    public static void exportFile(RecordResultActivity activity) {
        exportFile(activity, activity.extra, activity.exportType);
    }
    /**
     * The storage notice of the export row: asks for the storage permissions.
     */
    public void showStorageDialog() {
        requestStoragePermission();
    }
    /**
     * Shows a ShareDialog with an empty argument Bundle under the tag "ShareDialogFragment".
     * RecordResultShareListener receives the share choice.
     */
    public static void showShareDialog(RecordResultActivity activity) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle b = new Bundle();
        shareDialog.setArguments(b);
        shareDialog.setOnShareClickListener(new RecordResultShareListener(activity));
        shareDialog.show(activity.getSupportFragmentManager(), "ShareDialogFragment");
    }
    @Override
    public final void onDestroy() {
        // Disposes of an unfinished export so its callbacks don't reach an activity whose views
        // are gone. This happens before super.onDestroy.
        if ((exportTask != null) && !exportTask.isDisposed()) {
            DisposableHelper.dispose(exportTask);

        }
        super.onDestroy();
    }
}
