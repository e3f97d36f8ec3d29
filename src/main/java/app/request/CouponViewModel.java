/*
 * Loads coupon data through three network calls and publishes results in LiveData fields. Each
 * method builds a parameter map, calls the RetrofitProvider service and maps the raw ResponseBody
 * with its own mapper object. The call runs on the io scheduler and is delivered on the Android
 * main thread. An observer bound to the caller's lifecycle then posts code "0" models to a coupon
 * field, and other codes as an ErrorBean to errorData inherited from BaseViewModel.
 */
package app.request;

import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.click.BaseViewModel;
import app.click.ResponseMapper;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.HashMap;
import java.util.List;
import app.util.MapUtils;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import app.callback.ApiResponseParser;

public final class CouponViewModel extends BaseViewModel {
    /**
     * Filled only by loadCoupons.
     */
    public MutableLiveData<List<CouponResponse>> filteredCoupons = new MutableLiveData<>();
    /**
     * Filled by useCoupon, whose CouponListCallback posts the reply model here.
     */
    public MutableLiveData<List<CouponResponse>> usableCoupons = new MutableLiveData<>();
    /**
     * Filled only by loadAllCoupons.
     */
    public MutableLiveData<List<CouponResponse>> allCoupons = new MutableLiveData<>();

    public final void loadAllCoupons(LifecycleOwner lifecycleOwner) {
        // An empty map, so this request sends no parameters.
        HashMap<String, Object> params = new HashMap<>();
        Observable<ResponseBody> request = RetrofitProvider.getService().allCoupons(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(15);
        // subscribeOn puts the request and the mapping on the io scheduler; observeOn makes the
        // observer's handleResult run on the main thread.
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The AutoDispose converter ties the subscription to lifecycleOwner, so it can be disposed
        // with that owner instead of outliving it.
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    List list = (List) response.getModel();
                    CouponViewModel.this.allCoupons.postValue(list);
                } else {
                    CouponViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        // Nothing is sent before this subscribe; the request starts here.
        observable.as(scope).subscribe(observer);
    }

    public final void loadCoupons(LifecycleOwner lifecycleOwner, String iCtime, String iIsvip) {
        // Both values are sent as given, and if calls overlap, the reply posted last is the one
        // left in filteredCoupons.
        HashMap params = MapUtils.mapOf("ctime", iCtime, "isvip", iIsvip);
        Observable<ResponseBody> request = RetrofitProvider.getService().coupons(params);
        Function<ResponseBody, Object> parser = new ApiResponseParser(12);
        Observable<Object> observable = request.map(parser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResult(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    List list = (List) response.getModel();
                    CouponViewModel.this.filteredCoupons.postValue(list);
                } else {
                    CouponViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        observable.as(scope).subscribe(observer);
    }

    public final void useCoupon(BaseActivity baseActivity, String iYhqid) {
        // opertype is fixed to "1" on every call; only the coupon id varies.
        HashMap params = MapUtils.mapOf("yhqid", iYhqid, "opertype", "1");
        Observable<ResponseBody> request = RetrofitProvider.getService().useCoupon(params);
        Function<ResponseBody, Object> mapper = new ResponseMapper(27);
        Observable<Object> observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The activity itself is the lifecycle owner here, so the subscription follows the
        // activity.
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(baseActivity);
        // The view model is passed twice: once as the owner whose usableCoupons receives the
        // result, and once as the base given to LoadingErrorObserver.
        CouponListCallback callback = new CouponListCallback(this, this);
        observable.as(scope).subscribe(callback);
    }
}
