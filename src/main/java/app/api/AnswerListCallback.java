/*
 * Gson type token that keeps BaseResponse<List<AnswerResponse>> at runtime, so each list element
 * is parsed as AnswerResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class AnswerListCallback extends TypeToken<BaseResponse<List<AnswerResponse>>> {
    public AnswerListCallback() {
    }
}
