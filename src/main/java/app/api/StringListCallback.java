/*
 * Gson type token for BaseResponse<List<String>>, whose payload is a list of plain strings.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StringListCallback extends TypeToken<BaseResponse<List<String>>> {
    public StringListCallback() {
    }
}
