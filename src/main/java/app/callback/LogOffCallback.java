package app.callback;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.dialog.ConfirmDialog;
import app.request.SuccessCallback;
import app.request.MainViewModel;
import app.ui.ToastUtils;

public final class LogOffCallback implements ConfirmDialog.ConfirmDialogListener {
    private final LogOffActivity activity;

    public LogOffCallback(LogOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Loading is shown before the request is sent. Nothing in this method dismisses it.
        ToastUtils.showLoading(activity, activity.getResources().getString(R.string.check_loading));
        MainViewModel viewModel = activity.viewModel;
        // The log-off request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        // Send the log-off request off the main thread and deliver the result to the view model
        Observable<ResponseBody> request = RetrofitProvider.getApiService().logOff(map);
        Function<ResponseBody, Object> function = new ApiResponseParser(23);
        Observable<Object> scheduled = request.map(function).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription is bound to the activity's lifecycle scope. SuccessCallback is given the
        // view model in both of its arguments.
        SuccessCallback observer = new SuccessCallback(viewModel, viewModel);
        scheduled.as(LifecycleScopes.<Object>create(activity)).subscribe(observer);
    }

    @Override
    public final void onCancel() {

    }
}
