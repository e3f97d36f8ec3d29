/*
 * Gson type token that keeps the full type BaseResponse<VipPricesResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.VipPricesResponse;

import com.google.gson.reflect.TypeToken;

class VipPricesCallback extends TypeToken<BaseResponse<VipPricesResponse>> {
    public VipPricesCallback() {
    }
}
