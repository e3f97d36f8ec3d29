package app.request;

import androidx.lifecycle.MutableLiveData;

import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;

/**
 * Login screen state. loginResult is filled by LoginObserver; the other holders are the ones
 * LoginActivity observes: codeState (image code required), errorMessage (SMS code sent),
 * bindResult (an error to show) and captchaState (request finished, hide the loading dialog).
 */
public final class LoginViewModel extends BaseViewModel {
   public MutableLiveData<LoginResponse> loginResult = new MutableLiveData<>();
   public MutableLiveData<Boolean> codeState = new MutableLiveData<>();
   public MutableLiveData<Boolean> errorMessage = new MutableLiveData<>();
   public MutableLiveData<ErrorBean> bindResult = new MutableLiveData<>();
   public MutableLiveData<Boolean> captchaState = new MutableLiveData<>();
}
