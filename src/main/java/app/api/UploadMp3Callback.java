package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;

import app.json.GsonTypeToken;

/**
 * The generic supertype records BaseResponse<UploadMp3Response> so it can be read at runtime.
 */
class UploadMp3Callback extends GsonTypeToken<BaseResponse<UploadMp3Response>> {
    public UploadMp3Callback() {
    }
}
