package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * Result of exchangeVip (card key redemption): true to reportSuccess on rc "0", otherwise the rc and
 * rd go to errorData.
 */
public final class ExchangeVipObserver extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public ExchangeVipObserver(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse responseBody = (BaseResponse) result;
        if ("0".equals(responseBody.getRc())) {
            $owner.reportSuccess.postValue(true);
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
