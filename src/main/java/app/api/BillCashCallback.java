/*
 * Gson type token that keeps the full type BaseResponse<BillCashResponse> available at runtime for
 * deserialization.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.BillCashResponse;

import com.google.gson.reflect.TypeToken;

class BillCashCallback extends TypeToken<BaseResponse<BillCashResponse>> {
    public BillCashCallback() {
    }
}
