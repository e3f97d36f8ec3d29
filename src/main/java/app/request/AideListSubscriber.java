package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

/**
 * Result of AideFragment's queryAideList (DelayedCallback kind 16) — the user's favourite groups: posts the model to owner.aideTipList on rc "0", even if it is
 * null. Other codes go to errorData with rd.
 */
public final class AideListSubscriber extends LoadingErrorObserver {
    public final WritingViewModel owner;

    public AideListSubscriber(WritingViewModel writingViewModel, WritingViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = writingViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            this.owner.aideTipList.postValue((List) baseResponse.getModel());
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
