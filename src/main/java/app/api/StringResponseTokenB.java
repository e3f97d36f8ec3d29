/*
 * Token for BaseResponse<String>; parseStringResponseBody uses it.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class StringResponseTokenB extends com.google.gson.reflect.TypeToken<BaseResponse<String>> {
    public StringResponseTokenB() {
    }
}
