package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CouponResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Same type argument as CouponListCallback, declared as a separate class.
 */
class CouponListAltCallback extends GsonTypeToken<BaseResponse<List<CouponResponse>>> {
    public CouponListAltCallback() {
    }
}
