/*
 * Token for BaseResponse<String>; parseStringResponse uses it.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

class StringResponseToken extends com.google.gson.reflect.TypeToken<BaseResponse<String>> {
    public StringResponseToken() {
    }
}
