package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.RandomTextResponse;

import app.json.GsonTypeToken;

/**
 * Subclassed so RandomTextResponse survives erasure as the declared payload type.
 */
class RandomTextCallback extends GsonTypeToken<BaseResponse<RandomTextResponse>> {
    public RandomTextCallback() {
    }
}
