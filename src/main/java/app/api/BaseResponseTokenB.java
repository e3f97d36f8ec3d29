/*
 * Raw BaseResponse type token that parseBaseResponseB hands to Gson.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class BaseResponseTokenB extends com.google.gson.reflect.TypeToken<BaseResponse> {
    public BaseResponseTokenB() {
    }
}
