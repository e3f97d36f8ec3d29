/*
 * Holds income-related LiveData and issues withdrawal and invite list requests for a lifecycle
 * owner. Each request builds a page/rows map, calls the RetrofitProvider service and maps the
 * ResponseBody with DelayedCallback. It runs on the io scheduler and delivers on the main thread
 * under the owner's AutoDispose scope. Other fields are filled by the separate callback classes
 * that take this view model as owner, such as BaseResponseCallback, CommissionRateCallback and
 * IncomeDetailCallback. Code "0" replies go to a field and other codes to errorData.
 */
package app.request;

import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.click.BaseViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CommissionRateResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.IncomeDetailResponse;
import com.normeren.qswrite.mvvm.model.IncomeResponse;
import com.normeren.qswrite.mvvm.model.InviteResponse;
import com.normeren.qswrite.mvvm.model.WithdrawResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import app.click.DelayedCallback;

public final class IncomeViewModel extends BaseViewModel {
    /**
     * Written by IncomeDetailCallback, not by any method in this class.
     */
    public MutableLiveData<IncomeDetailResponse> incomeDetail = new MutableLiveData<>();
    /**
     * Written by CommissionRateCallback.
     */
    public MutableLiveData<CommissionRateResponse> commissionRate = new MutableLiveData<>();
    public MutableLiveData<WithdrawResponse> withdrawResult = new MutableLiveData<>();
    /**
     * Written by BaseResponseCallback, which posts every reply whatever its code.
     */
    public MutableLiveData<BaseResponse> baseResult = new MutableLiveData<>();
    public MutableLiveData<IncomeResponse> incomeSummary = new MutableLiveData<>();
    public MutableLiveData<InviteResponse> inviteResult = new MutableLiveData<>();

    public final void loadWithdrawals(LifecycleOwner lifecycleOwner, int iPage, int iRows, String iStatus) {
        HashMap<String, Object> params = new HashMap<>();
        // page and rows are boxed and sent without a range check, and status is put unchanged;
        // HashMap accepts a null value.
        params.put("page", Integer.valueOf(iPage));
        params.put("rows", Integer.valueOf(iRows));
        params.put("status", iStatus);
        Observable<ResponseBody> request = RetrofitProvider.getService().withdrawals(params);
        Function<ResponseBody, Object> mapper = new DelayedCallback(12);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    // Unlike loadInvites, a success with a null model is still posted, so
                    // withdrawResult observers can receive null.
                    WithdrawResponse withdrawResponse = (WithdrawResponse) response.getModel();
                    IncomeViewModel.this.withdrawResult.postValue(withdrawResponse);
                } else {
                    IncomeViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        // Subscribing starts the request, and a second call while one is in flight runs both; the
        // reply posted last stays in withdrawResult.
        observable.as(scope).subscribe(observer);
    }

    public final void loadInvites(LifecycleOwner lifecycleOwner, int iPage, int iRows, String iSontype) {
        HashMap<String, Object> params = new HashMap<>();
        // For page 2 and rows 10 the map holds page=2, rows=10 and the given sontype.
        params.put("page", Integer.valueOf(iPage));
        params.put("rows", Integer.valueOf(iRows));
        params.put("sontype", iSontype);
        Observable<ResponseBody> request = RetrofitProvider.getService().invites(params);
        Function<ResponseBody, Object> mapper = new DelayedCallback(11);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    InviteResponse inviteResponse = (InviteResponse) response.getModel();
                    // A success with no model posts nothing and raises no error.
                    if (inviteResponse != null) {
                        IncomeViewModel.this.inviteResult.postValue(inviteResponse);
                    }
                } else {
                    IncomeViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        observable.as(scope).subscribe(observer);
    }
}
