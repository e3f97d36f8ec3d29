package app.request;

import app.api.ApiConfig;
import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.callback.ApiResponseParser;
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

/**
 * Three lists are kept apart: allCoupons from loadAllCoupons, filteredCoupons from loadCoupons,
 * and usableCoupons from the useCoupon reply.
 */
public final class CouponViewModel extends BaseViewModel {
    public MutableLiveData<List<CouponResponse>> filteredCoupons = new MutableLiveData<>();
    public MutableLiveData<List<CouponResponse>> usableCoupons = new MutableLiveData<>();
    public MutableLiveData<List<CouponResponse>> allCoupons = new MutableLiveData<>();

    public final void loadAllCoupons(LifecycleOwner lifecycleOwner) {
        // The value is read but not used
        int apiState = ApiConfig.state;
        HashMap<String, Object> params = new HashMap<>();
        c8.f_2 request = RetrofitProvider.accountApi().allCoupons(params);
        ResponseMapper mapper = android.support.v4.media.b_2.e(15, request);
        o8.g_2 observable = new o8.f_2<>(request, mapper).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.scopeOf(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResponse(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                if ("0".equals(rc)) {
                    // The model is posted even when null, so observers of allCoupons must accept a
                    // null list.
                    List list = (List) response.getModel();
                    CouponViewModel.this.allCoupons.postValue(list);
                } else {
                    CouponViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        new k7.d_2<>(observable, scope.a).e(observer);
    }

    /**
     * ctime and isvip are passed through as strings unchanged. Success replaces filteredCoupons
     * with the returned list, null included.
     */
    public final void loadCoupons(LifecycleOwner lifecycleOwner, String iCtime, String iIsvip) {
        int apiState = ApiConfig.state;
        HashMap params = android.support.v4.media.b_2.v("ctime", iCtime, "isvip", iIsvip);
        c8.f_2 request = RetrofitProvider.accountApi().coupons(params);
        ApiResponseParser parser = android.support.v4.media.a_2.w(12, request);
        o8.g_2 observable = new o8.f_2<>(request, parser).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.scopeOf(lifecycleOwner);
        LoadingErrorObserver observer = new LoadingErrorObserver(this) {
            @Override
            public final void handleResponse(Object result) {
                BaseResponse response = (BaseResponse) result;
                String rc = response.getRc();
                // A null rc fails the "0".equals check and is reported as an error.
                if ("0".equals(rc)) {
                    List list = (List) response.getModel();
                    CouponViewModel.this.filteredCoupons.postValue(list);
                } else {
                    CouponViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
                }
            }
        };
        new k7.d_2<>(observable, scope.a).e(observer);
    }

    /**
     * Takes a BaseActivity rather than any LifecycleOwner and always sends opertype "1". The
     * reply's list goes to usableCoupons through CouponListCallback.
     */
    public final void useCoupon(BaseActivity baseActivity, String iYhqid) {
        int apiState = ApiConfig.state;
        HashMap params = android.support.v4.media.b_2.v("yhqid", iYhqid, "opertype", "1");
        c8.f_2 request = RetrofitProvider.accountApi().useCoupon(params);
        ResponseMapper mapper = android.support.v4.media.b_2.e(27, request);
        o8.g_2 observable = new o8.f_2<>(request, mapper).g(u8.a_2.a).d(e8.a_2.a());
        k7.c_2 scope = LifecycleScopes.scopeOf(baseActivity);
        CouponListCallback callback = new CouponListCallback(this, this);
        new k7.d_2<>(observable, scope.a).e(callback);
    }
}
