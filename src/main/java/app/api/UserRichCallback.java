/*
 * Gson type token that keeps the full type BaseResponse<UserRichResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.UserRichResponse;

import com.google.gson.reflect.TypeToken;

class UserRichCallback extends TypeToken<BaseResponse<UserRichResponse>> {
    public UserRichCallback() {
    }
}
