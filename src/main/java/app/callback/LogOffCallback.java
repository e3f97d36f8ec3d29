package app.callback;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;

import java.util.HashMap;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.dialog.ConfirmDialog;
import app.request.MainObserver;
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
        c8.f_2 request = RetrofitProvider.getApiService().logOff(map);
        ResponseFunction function = android.support.v4.media.a_2.w(23, request);
        o8.g_2 scheduled = new o8.f_2<>(request, function).g(u8.a_2.a).d(e8.a_2.a());
        // The subscription is bound to the activity's lifecycle scope. MainObserver is given the
        // view model in both of its arguments.
        k7.c_2 scope = LifecycleScopes.bind(activity);
        MainObserver observer = new MainObserver(viewModel, viewModel);
        new k7.d_2<>(scheduled, scope.a).e(observer);
    }

    @Override
    public final void onCancel() {

    }
}
