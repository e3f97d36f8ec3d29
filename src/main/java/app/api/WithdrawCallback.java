package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.WithdrawResponse;

import app.json.GsonTypeToken;

/**
 * Keeps WithdrawResponse as the declared payload type despite Java type erasure.
 */
class WithdrawCallback extends GsonTypeToken<BaseResponse<WithdrawResponse>> {
    public WithdrawCallback() {
    }
}
