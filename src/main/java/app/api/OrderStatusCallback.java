/*
 * Gson type token that keeps the parameterized type BaseResponse<OrderStatusResponse> available at
 * runtime for deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.OrderStatusResponse;

import com.google.gson.reflect.TypeToken;

class OrderStatusCallback extends TypeToken<BaseResponse<OrderStatusResponse>> {
    public OrderStatusCallback() {
    }
}
