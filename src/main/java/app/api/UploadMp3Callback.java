/*
 * Gson type token that keeps the full type BaseResponse<UploadMp3Response> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;

import com.google.gson.reflect.TypeToken;

class UploadMp3Callback extends TypeToken<BaseResponse<UploadMp3Response>> {
    public UploadMp3Callback() {
    }
}
