package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

/**
 * Result of AideFragment's searchAide with an empty keyword (DelayedCallback kind 6) — the first-level groups: posts the model to owner.aideFirstList on rc "0", even if it is
 * null. Other codes go to errorData with rd.
 */
public final class FirstLevelSubscriber extends LoadingErrorObserver {
    public final WritingViewModel owner;

    public FirstLevelSubscriber(WritingViewModel writingViewModel, WritingViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = writingViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            this.owner.aideFirstList.postValue((List) baseResponse.getModel());
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
