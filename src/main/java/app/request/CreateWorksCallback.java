/*
 * Publishes the created-works payload to WritingViewModel.createWorksResult on return code "0",
 * and the code with its message to errorData otherwise.
 */
package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateWorksResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class CreateWorksCallback extends LoadingErrorObserver {
    public final WritingViewModel $owner;


    /**
     * The superclass gets any BaseViewModel, so it may differ from $owner, whose LiveData receives
     * the result.
     */
    public CreateWorksCallback(WritingViewModel owner, BaseViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        BaseResponse<CreateWorksResponse> responseBody = (BaseResponse<CreateWorksResponse>) result;
        if ("0".equals(responseBody.getRc())) {
            CreateWorksResponse data = responseBody.getModel();
            // An empty success posts nothing, leaving createWorksResult as it was.
            if (data != null) {
                $owner.createWorksResult.postValue(data);
            }
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
