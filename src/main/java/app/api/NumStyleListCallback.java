package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.NumStyleResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Retains the List<NumStyleResponse> element type, which a plain class literal cannot express.
 */
class NumStyleListCallback extends GsonTypeToken<BaseResponse<List<NumStyleResponse>>> {
    public NumStyleListCallback() {
    }
}
