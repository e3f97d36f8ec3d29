package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ReportResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Keeps the List<ReportResponse> element type, which List.class alone cannot give.
 */
class ReportListCallback extends GsonTypeToken<BaseResponse<List<ReportResponse>>> {
    public ReportListCallback() {
    }
}
