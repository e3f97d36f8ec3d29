package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

/**
 * Fixes BaseResponse<String> on the superclass so the argument survives erasure for Gson.
 */
class StringResponseToken extends reflection.TypeHolder<BaseResponse<String>> {
    public StringResponseToken() {
    }
}
