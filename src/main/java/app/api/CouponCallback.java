package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Holder used by parseCouponResponse. It was absent from the tree; its type argument is inferred
 * from the coupon calls, which all post List<CouponResponse>.
 */
class CouponCallback extends TypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponCallback() {
    }
}
