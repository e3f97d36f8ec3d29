/*
 * Delivers a creatives-list reply to WritingViewModel.creativesList when the code is "0", and
 * otherwise posts an ErrorBean built from the code and getRd().
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

public final class CreativesListCallback extends LoadingErrorObserver {
    public final WritingViewModel owner;

    public CreativesListCallback(WritingViewModel writingViewModel, WritingViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = writingViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            // The model is cast to a raw List without checking element types, and a null model is
            // posted as null.
            this.owner.creativesList.postValue((List) baseResponse.getModel());
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
