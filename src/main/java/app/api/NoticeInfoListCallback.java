package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.NoticeInfoResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Records List<NoticeInfoResponse> including its element type, which erasure would drop.
 */
class NoticeInfoListCallback extends GsonTypeToken<BaseResponse<List<NoticeInfoResponse>>> {
    public NoticeInfoListCallback() {
    }
}
