/*
 * Gson type token that keeps the full type BaseResponse<RandomTextResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.RandomTextResponse;

import com.google.gson.reflect.TypeToken;

class RandomTextCallback extends TypeToken<BaseResponse<RandomTextResponse>> {
    public RandomTextCallback() {
    }
}
