/*
 * Token for BaseResponse<NuiResponse>; parseNuiResponse deserializes through its getType().
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.NuiResponse;

class NuiResponseToken extends com.google.gson.reflect.TypeToken<BaseResponse<NuiResponse>> {
    public NuiResponseToken() {
    }
}
