package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

/**
 * Result of MineFragment's getUserSpacePower request: posts the notice list to owner.noticeList
 * on rc "0", even if it is null. Other codes go to errorData with rd.
 */
public final class MainViewModelCallback extends LoadingErrorObserver {
    public final MainViewModel owner;

    public MainViewModelCallback(MainViewModel mainViewModel, MainViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = mainViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            this.owner.noticeList.postValue((List) baseResponse.getModel());
        } else {
            this.owner.errorData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
