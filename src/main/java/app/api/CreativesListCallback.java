/*
 * Gson type token that keeps BaseResponse<List<CreativesResponse>> at runtime, so each list
 * element is parsed as CreativesResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreativesResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CreativesListCallback extends TypeToken<BaseResponse<List<CreativesResponse>>> {
    public CreativesListCallback() {
    }
}
