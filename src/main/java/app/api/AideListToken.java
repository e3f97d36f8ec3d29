package app.api;

import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

/**
 * Keeps List<AideResponse> inside BaseResponse, so Gson builds typed list elements.
 */
class AideListToken extends reflection.TypeHolder<BaseResponse<List<AideResponse>>> {
    public AideListToken() {
    }
}
