package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * Result of AideFragment's getAideSource (ResponseMapper kind 19) — the like/collect state string: posts the model to owner.chatIdResult on rc "0", even if it is
 * null. Other codes go to errorData with rd.
 */
public final class AideSourceSubscriber extends LoadingErrorObserver {
    public final WritingViewModel owner;

    public AideSourceSubscriber(WritingViewModel writingViewModel, WritingViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = writingViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            this.owner.chatIdResult.postValue((String) baseResponse.getModel());
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
