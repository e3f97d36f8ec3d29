/*
 * Gson type token for VideoWatermarkResponse itself, without the BaseResponse wrapper the other
 * tokens use.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;

import com.google.gson.reflect.TypeToken;

class VideoWatermarkCallback extends TypeToken<VideoWatermarkResponse> {
    public VideoWatermarkCallback() {
    }
}
