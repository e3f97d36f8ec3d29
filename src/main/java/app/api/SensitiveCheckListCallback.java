/*
 * Gson type token that keeps BaseResponse<List<SensitiveCheckBean>> at runtime, so each list
 * element is parsed as SensitiveCheckBean.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SensitiveCheckBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SensitiveCheckListCallback extends TypeToken<BaseResponse<List<SensitiveCheckBean>>> {
    public SensitiveCheckListCallback() {
    }
}
