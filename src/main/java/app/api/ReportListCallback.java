/*
 * Gson type token that keeps BaseResponse<List<ReportResponse>> at runtime, so each list element
 * parses as ReportResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ReportResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ReportListCallback extends TypeToken<BaseResponse<List<ReportResponse>>> {
    public ReportListCallback() {
    }
}
