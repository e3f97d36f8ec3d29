/*
 * Posts smart-writing info to WritingViewModel.smartInfo on return code "0", and the code with its
 * server message to errorData otherwise.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.SmartInfoResponse;

public final class SmartInfoCallback extends LoadingErrorObserver {
    public final WritingViewModel $owner;

    public SmartInfoCallback(WritingViewModel owner, WritingViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<SmartInfoResponse> responseBody = (BaseResponse<SmartInfoResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            // The model is posted even when null, so observers must handle a missing payload.
            $owner.smartInfo.postValue(responseBody.getModel());
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
