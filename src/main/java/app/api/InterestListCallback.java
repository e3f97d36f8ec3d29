/*
 * Gson type token that keeps BaseResponse<List<InterestResponse>> at runtime, so each list element
 * is parsed as InterestResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.InterestResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class InterestListCallback extends TypeToken<BaseResponse<List<InterestResponse>>> {
    public InterestListCallback() {
    }
}
