package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.NuiResponse;

/**
 * Fixes BaseResponse<NuiResponse> on the superclass, where the argument survives erasure for Gson.
 */
class NuiResponseToken extends reflection.TypeHolder<BaseResponse<NuiResponse>> {
    public NuiResponseToken() {
    }
}
