package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.InviteResponse;

import app.json.GsonTypeToken;

/**
 * The subclass retains BaseResponse<InviteResponse> in class metadata past erasure.
 */
class InviteCallback extends GsonTypeToken<BaseResponse<InviteResponse>> {
    public InviteCallback() {
    }
}
