/*
 * Gson type token that keeps the full type BaseResponse<IncomeResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.IncomeResponse;

import com.google.gson.reflect.TypeToken;

class IncomeCallback extends TypeToken<BaseResponse<IncomeResponse>> {
    public IncomeCallback() {
    }
}
