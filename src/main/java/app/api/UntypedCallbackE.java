/*
 * Gson type token for the raw BaseResponse, with no type argument given.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class UntypedCallbackE extends TypeToken<BaseResponse> {
    public UntypedCallbackE() {
    }
}
