/*
 * Gson type token that keeps the parameterized type BaseResponse<IncomeDetailResponse> available
 * at runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.IncomeDetailResponse;

import com.google.gson.reflect.TypeToken;

class IncomeDetailCallback extends TypeToken<BaseResponse<IncomeDetailResponse>> {
    public IncomeDetailCallback() {
    }
}
