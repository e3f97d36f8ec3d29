package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BillCashResponse;

import app.json.GsonTypeToken;

/**
 * Fixes BillCashResponse as the payload type in this class's generic signature.
 */
class BillCashCallback extends GsonTypeToken<BaseResponse<BillCashResponse>> {
    public BillCashCallback() {
    }
}
