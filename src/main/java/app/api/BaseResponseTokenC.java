/*
 * Raw BaseResponse type token that parseBaseResponseC hands to Gson.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class BaseResponseTokenC extends com.google.gson.reflect.TypeToken<BaseResponse> {
    public BaseResponseTokenC() {
    }
}
