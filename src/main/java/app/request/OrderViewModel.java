/*
 * Holds the LiveData for order screens: cashOrder is filled by CashOrderCallback and billCash by
 * BillCashCallback, each from a response with return code "0".
 */
package app.request;

import app.click.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.normeren.qswrite.mvvm.model.BillCashResponse;
import com.normeren.qswrite.mvvm.model.CashOrderResponse;
import com.normeren.qswrite.mvvm.model.OrderStatusResponse;

public final class OrderViewModel extends BaseViewModel {
    /**
     * All fields are created eagerly, so observers can attach before any request has run.
     */
    public MutableLiveData<CashOrderResponse> cashOrder = new MutableLiveData<>();
    public MutableLiveData<OrderStatusResponse> orderStatus = new MutableLiveData<>();
    public MutableLiveData<BillCashResponse> billCash = new MutableLiveData<>();
    public MutableLiveData<Boolean> paySuccess = new MutableLiveData<>();

}
