package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.UserRichResponse;

import app.json.GsonTypeToken;

/**
 * The generic supertype preserves UserRichResponse as the payload type despite erasure.
 */
class UserRichCallback extends GsonTypeToken<BaseResponse<UserRichResponse>> {
    public UserRichCallback() {
    }
}
