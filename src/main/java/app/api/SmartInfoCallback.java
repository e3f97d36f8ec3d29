package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SmartInfoResponse;

import app.json.GsonTypeToken;

/**
 * A concrete subclass, so the SmartInfoResponse argument survives type erasure.
 */
class SmartInfoCallback extends GsonTypeToken<BaseResponse<SmartInfoResponse>> {
    public SmartInfoCallback() {
    }
}
