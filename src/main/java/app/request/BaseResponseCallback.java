/*
 * Forwards a finished request's BaseResponse to the income view model's baseResult without
 * checking its result code, so failed replies reach observers as ordinary values.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;

public final class BaseResponseCallback extends LoadingErrorObserver {
    public final IncomeViewModel owner;

    public BaseResponseCallback(IncomeViewModel incomeViewModel, IncomeViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = incomeViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        this.owner.baseResult.postValue(baseResponse);
    }
}
