package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.IncomeDetailResponse;

import app.json.GsonTypeToken;

/**
 * Subclassed so BaseResponse<IncomeDetailResponse> outlives erasure in class metadata.
 */
class IncomeDetailCallback extends GsonTypeToken<BaseResponse<IncomeDetailResponse>> {
    public IncomeDetailCallback() {
    }
}
