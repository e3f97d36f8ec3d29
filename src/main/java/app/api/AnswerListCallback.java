package app.api;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Records the nested List<AnswerResponse> element type, which a raw class literal cannot.
 */
class AnswerListCallback extends GsonTypeToken<BaseResponse<List<AnswerResponse>>> {
    public AnswerListCallback() {
    }
}
