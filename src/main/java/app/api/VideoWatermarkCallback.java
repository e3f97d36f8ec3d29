package app.api;

import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;

import app.json.GsonTypeToken;

/**
 * Unlike its siblings, the type is not wrapped in BaseResponse.
 */
class VideoWatermarkCallback extends GsonTypeToken<VideoWatermarkResponse> {
    public VideoWatermarkCallback() {
    }
}
