/*
 * Gson type token that keeps BaseResponse<List<NoticeInfoResponse>> at runtime, so each list
 * element is parsed as NoticeInfoResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.NoticeInfoResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class NoticeInfoListCallback extends TypeToken<BaseResponse<List<NoticeInfoResponse>>> {
    public NoticeInfoListCallback() {
    }
}
