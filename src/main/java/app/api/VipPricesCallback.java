package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.VipPricesResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype preserves VipPricesResponse as the payload type at runtime.
 */
class VipPricesCallback extends GsonTypeToken<BaseResponse<VipPricesResponse>> {
    public VipPricesCallback() {
    }
}
