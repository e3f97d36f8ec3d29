package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.IncomeResponse;

import app.json.GsonTypeToken;

/**
 * Records IncomeResponse as the payload type, whereas IncomeDetailCallback records
 * IncomeDetailResponse.
 */
class IncomeCallback extends GsonTypeToken<BaseResponse<IncomeResponse>> {
    public IncomeCallback() {
    }
}
