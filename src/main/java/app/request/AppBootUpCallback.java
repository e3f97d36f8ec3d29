/*
 * Publishes the boot-up payload to MainViewModel.appBootUp when the return code is "0", and the
 * code with its server message to errorData otherwise.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.AppBootUpResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class AppBootUpCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public AppBootUpCallback(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<AppBootUpResponse> responseBody = (BaseResponse<AppBootUpResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            AppBootUpResponse data = responseBody.getModel();
            // A successful response without a model posts nothing at all, neither data nor error,
            // so observers of appBootUp see no change.
            if (data != null) {
                $owner.appBootUp.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
