/*
 * Gson type token that keeps the full type BaseResponse<InviteResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.InviteResponse;

import com.google.gson.reflect.TypeToken;

class InviteCallback extends TypeToken<BaseResponse<InviteResponse>> {
    public InviteCallback() {
    }
}
