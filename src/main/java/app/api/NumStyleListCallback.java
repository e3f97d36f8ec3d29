/*
 * Gson type token that keeps BaseResponse<List<NumStyleResponse>> at runtime, so each list element
 * is parsed as NumStyleResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.NumStyleResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class NumStyleListCallback extends TypeToken<BaseResponse<List<NumStyleResponse>>> {
    public NumStyleListCallback() {
    }
}
