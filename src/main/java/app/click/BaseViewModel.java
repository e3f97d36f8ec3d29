/*
 * Base ViewModel that gives each subclass its own error and loading LiveData, both created empty
 * in the constructor so observers can attach at once.
 */
package app.click;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * ViewModel 和 观察者LiveData
 */
public class BaseViewModel extends ViewModel {

    public MutableLiveData<ErrorBean> errorData;
    public MutableLiveData<Boolean> loadingData;

    public BaseViewModel() {
        errorData = new MutableLiveData<>();
        loadingData = new MutableLiveData<>();
    }

}
