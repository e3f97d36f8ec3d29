package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

/**
 * Same BaseResponse<String> as StringResponseToken; parseStringResponseC uses this separate
 * holder.
 */
class StringResponseTokenC extends reflection.TypeHolder<BaseResponse<String>> {
    public StringResponseTokenC() {
    }
}
