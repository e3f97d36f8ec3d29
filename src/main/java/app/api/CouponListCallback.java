/*
 * Gson type token that keeps BaseResponse<List<CouponResponse>> at runtime, so each list element
 * parses as CouponResponse.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CouponListCallback extends TypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListCallback() {
    }
}
