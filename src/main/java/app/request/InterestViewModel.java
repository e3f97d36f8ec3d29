/*
 * Holds the LiveData that InterestListObserver fills with the interest list and that
 * SuccessObserver sets to true on success.
 */
package app.request;

import androidx.lifecycle.MutableLiveData;

import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.InterestResponse;

import java.util.List;

public final class InterestViewModel extends BaseViewModel {
   public MutableLiveData<List<InterestResponse>> interestList = new MutableLiveData<>();
   public MutableLiveData<Boolean> interestSuccess = new MutableLiveData<>();
}
