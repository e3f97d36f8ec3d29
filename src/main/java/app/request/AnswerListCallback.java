/*
 * Routes a parsed answer-list response into MainViewModel: on return code "0" the model list is
 * posted to answerList as is, so a null or empty list also reaches observers; any other code sends
 * the code and message to errorData.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

public final class AnswerListCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public AnswerListCallback(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        // Unchecked cast: a result that is not a BaseResponse throws ClassCastException before any
        // LiveData is touched.
        BaseResponse<List<AnswerResponse>> responseBody = (BaseResponse<List<AnswerResponse>>) result;
        if ("0".equals(responseBody.getRc())) {
            $owner.answerList.postValue(responseBody.getModel());
        } else {
            $owner.errorData.postValue(new ErrorBean(responseBody.getRc(), responseBody.getRd()));
        }
    }
}
