package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Keeps the String element type of the list, which List.class would lose.
 */
class StringListCallback extends GsonTypeToken<BaseResponse<List<String>>> {
    public StringListCallback() {
    }
}
