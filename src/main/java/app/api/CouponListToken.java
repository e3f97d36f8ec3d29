/*
 * Subclassing keeps BaseResponse<List<CouponResponse>> at runtime; parseCouponList deserializes
 * with it.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;

import java.util.List;

class CouponListToken extends com.google.gson.reflect.TypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListToken() {
    }
}
