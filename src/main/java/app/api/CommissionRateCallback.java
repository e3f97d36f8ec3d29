/*
 * Gson type token that keeps the parameterized type BaseResponse<CommissionRateResponse> available
 * at runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CommissionRateResponse;

import com.google.gson.reflect.TypeToken;

class CommissionRateCallback extends TypeToken<BaseResponse<CommissionRateResponse>> {
    public CommissionRateCallback() {
    }
}
