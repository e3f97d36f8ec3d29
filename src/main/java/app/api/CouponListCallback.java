package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Subclassing fixes the full generic type in class metadata despite erasure.
 */
class CouponListCallback extends GsonTypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListCallback() {
    }
}
