/*
 * Gson type token for BaseResponse<List<CouponResponse>>, the same type CouponListCallback
 * captures, kept at runtime for parsing.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CouponListAltCallback extends TypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListAltCallback() {
    }
}
