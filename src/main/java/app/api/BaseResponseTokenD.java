/*
 * Raw BaseResponse type token that parseBaseResponseD hands to Gson.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class BaseResponseTokenD extends com.google.gson.reflect.TypeToken<BaseResponse> {
    public BaseResponseTokenD() {
    }
}
