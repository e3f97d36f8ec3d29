/*
 * Token for BaseResponse<String>; parseStringResponseC uses it.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class StringResponseTokenC extends com.google.gson.reflect.TypeToken<BaseResponse<String>> {
    public StringResponseTokenC() {
    }
}
