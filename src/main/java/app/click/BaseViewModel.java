package app.click;

import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;

import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * ViewModel 和 观察者LiveData
 */
public class BaseViewModel extends v_2 {

    public o_2<ErrorBean> errorData;
    public o_2<Boolean> loadingData;

    /**
     * Both holders are created here, so neither field is null once the model exists.
     */
    public BaseViewModel() {
        errorData = new o_2<>();
        loadingData = new o_2<>();
    }

}
