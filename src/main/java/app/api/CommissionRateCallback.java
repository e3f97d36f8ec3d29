package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CommissionRateResponse;

import app.json.GsonTypeToken;

/**
 * Records BaseResponse<CommissionRateResponse> in the generic superclass, where it is kept after
 * erasure.
 */
class CommissionRateCallback extends GsonTypeToken<BaseResponse<CommissionRateResponse>> {
    public CommissionRateCallback() {
    }
}
