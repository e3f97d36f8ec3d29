/*
 * Type token for BaseResponse<CoverResponse>, giving parseCoverResponse its target type.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CoverResponse;

class CoverResponseToken extends com.google.gson.reflect.TypeToken<BaseResponse<CoverResponse>> {
    public CoverResponseToken() {
    }
}
