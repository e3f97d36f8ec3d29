package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CashOrderResponse;

import app.json.GsonTypeToken;

/**
 * Records BaseResponse<CashOrderResponse> in this subclass's supertype, where it is kept at
 * runtime.
 */
class CashOrderCallback extends GsonTypeToken<BaseResponse<CashOrderResponse>> {
    public CashOrderCallback() {
    }
}
