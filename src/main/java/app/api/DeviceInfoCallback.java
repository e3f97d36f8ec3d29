/*
 * Gson type token that keeps the full type BaseResponse<DeviceInfoResponse> available at runtime
 * for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.DeviceInfoResponse;

import com.google.gson.reflect.TypeToken;

class DeviceInfoCallback extends TypeToken<BaseResponse<DeviceInfoResponse>> {
    public DeviceInfoCallback() {
    }
}
