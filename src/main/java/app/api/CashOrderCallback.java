/*
 * Gson type token that keeps the full type BaseResponse<CashOrderResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CashOrderResponse;

import com.google.gson.reflect.TypeToken;

class CashOrderCallback extends TypeToken<BaseResponse<CashOrderResponse>> {
    public CashOrderCallback() {
    }
}
