package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

/**
 * Same BaseResponse<String> as StringResponseToken; parseStringResponseBody uses this holder.
 */
class StringResponseTokenB extends reflection.TypeHolder<BaseResponse<String>> {
    public StringResponseTokenB() {
    }
}
