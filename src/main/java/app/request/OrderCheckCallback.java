package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.OrderStatusResponse;

/**
 * Result of checkOrder{crgid}. On rc "0" the server's OrderStatusResponse goes to orderStatus
 * unchanged (status "1" is the only success); any other rc goes to errorData with rd.
 */
public final class OrderCheckCallback extends LoadingErrorObserver {
    public final OrderViewModel $owner;

    public OrderCheckCallback(OrderViewModel owner, OrderViewModel viewModel) {
        super(viewModel);
        $owner = owner;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<OrderStatusResponse> responseBody = (BaseResponse<OrderStatusResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            OrderStatusResponse data = responseBody.getModel();
            if (data != null) {
                $owner.orderStatus.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
