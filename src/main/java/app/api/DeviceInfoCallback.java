package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.DeviceInfoResponse;

import app.json.GsonTypeToken;

/**
 * Keeps BaseResponse<DeviceInfoResponse> in class metadata despite type erasure.
 */
class DeviceInfoCallback extends GsonTypeToken<BaseResponse<DeviceInfoResponse>> {
    public DeviceInfoCallback() {
    }
}
