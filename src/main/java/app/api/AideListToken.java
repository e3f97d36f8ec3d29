/*
 * Keeps BaseResponse<List<AideResponse>> at runtime, so parseAideList has Gson build AideResponse
 * list elements.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

class AideListToken extends com.google.gson.reflect.TypeToken<BaseResponse<List<AideResponse>>> {
    public AideListToken() {
    }
}
