/*
 * Gson type token that keeps the full type BaseResponse<WithdrawResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.WithdrawResponse;

import com.google.gson.reflect.TypeToken;

class WithdrawCallback extends TypeToken<BaseResponse<WithdrawResponse>> {
    public WithdrawCallback() {
    }
}
