/*
 * Gson TypeToken subclass that keeps BaseResponse<List<AideFirstResponse>> at runtime;
 * ApiResponseParser.parseAideFirstList passes its Type to Gson.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

class AideFirstListToken extends com.google.gson.reflect.TypeToken<BaseResponse<List<AideFirstResponse>>> {
    public AideFirstListToken() {
    }
}
