/*
 * Completes MainViewModel.reportDevice: on return code "0" the device info model goes to
 * deviceInfo, and any other code goes to errorData with its message.
 */
package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.DeviceInfoResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class DeviceInfoCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    /**
     * Owner and superclass view model are separate parameters; reportDevice passes the same
     * MainViewModel for both.
     */
    public DeviceInfoCallback(MainViewModel owner, BaseViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<DeviceInfoResponse> responseBody = (BaseResponse<DeviceInfoResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            DeviceInfoResponse data = responseBody.getModel();
            // Only a non-null model is posted; a success with no model produces no signal.
            if (data != null) {
                $owner.deviceInfo.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
