/*
 * Publishes writing configuration to MainViewModel.writeConfig on return code "0", and the code
 * with its server message to errorData for any other code.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.WriteConfigResponse;

public final class WriteConfigCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public WriteConfigCallback(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<WriteConfigResponse> responseBody = (BaseResponse<WriteConfigResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            // Posted without a null check, so a success with no model sets writeConfig to null.
            $owner.writeConfig.postValue(responseBody.getModel());
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
