/*
 * Captures the same type as AideFirstListToken but is a separate class; parseAideFirstListB hands
 * this one to Gson.
 */
package app.api;

import com.normeren.qswrite.mvvm.model.AideFirstResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

class AideFirstListTokenB extends com.google.gson.reflect.TypeToken<BaseResponse<List<AideFirstResponse>>> {
    public AideFirstListTokenB() {
    }
}
