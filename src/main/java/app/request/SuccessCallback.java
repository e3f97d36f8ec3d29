/*
 * Marks a generic MainViewModel action as done: return code "0" posts true to actionSuccess, and
 * any other code posts an ErrorBean to errorData.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class SuccessCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public SuccessCallback(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        // Raw BaseResponse: only the return code and message are read, and any model is ignored.
        BaseResponse responseBody = (BaseResponse) result;
        if ("0".equals(responseBody.getRc())) {
            $owner.actionSuccess.postValue(true);
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
