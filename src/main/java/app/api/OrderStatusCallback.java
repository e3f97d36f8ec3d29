package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.OrderStatusResponse;

import app.json.GsonTypeToken;

/**
 * Retains BaseResponse<OrderStatusResponse> in the class signature, readable at runtime.
 */
class OrderStatusCallback extends GsonTypeToken<BaseResponse<OrderStatusResponse>> {
    public OrderStatusCallback() {
    }
}
