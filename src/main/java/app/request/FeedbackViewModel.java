/*
 * Holds the LiveData that feedback callbacks fill: reports from ReportListCallback,
 * feedbackSuccess from FeedbackCallback and message from TextResultCallback.
 */
package app.request;

import app.click.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import com.normeren.qswrite.mvvm.model.ReportResponse;

import java.util.List;

public final class FeedbackViewModel extends BaseViewModel {
    /**
     * Every field is created on construction, so observers can attach before any request
     * completes.
     */
    public MutableLiveData<List<ReportResponse>> reports = new MutableLiveData<>();
    public MutableLiveData<Boolean> feedbackSuccess = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
}
