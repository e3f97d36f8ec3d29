package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.InterestResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Records List<InterestResponse>, whose element type a class literal cannot carry.
 */
class InterestListCallback extends GsonTypeToken<BaseResponse<List<InterestResponse>>> {
    public InterestListCallback() {
    }
}
