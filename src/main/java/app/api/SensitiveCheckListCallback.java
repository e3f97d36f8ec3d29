package app.api;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SensitiveCheckBean;

import java.util.List;

import app.json.GsonTypeToken;

/**
 * Keeps the List<SensitiveCheckBean> element type, which List.class cannot carry.
 */
class SensitiveCheckListCallback extends GsonTypeToken<BaseResponse<List<SensitiveCheckBean>>> {
    public SensitiveCheckListCallback() {
    }
}
