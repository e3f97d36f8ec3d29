/*
 * Gson type token for BaseResponse<Object>, which leaves the shape of the payload undeclared.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class UntypedObjectCallback extends TypeToken<BaseResponse<Object>> {
    public UntypedObjectCallback() {
    }
}
