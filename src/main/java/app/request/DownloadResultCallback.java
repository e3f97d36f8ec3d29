/*
 * Turns a Boolean download outcome into MainViewModel state: true sets updateSuccess, and false
 * posts a fixed error.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class DownloadResultCallback extends LoadingErrorObserver {
    public final MainViewModel owner;

    public DownloadResultCallback(MainViewModel mainViewModel, MainViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = mainViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        // Unboxing throws NullPointerException on a null result, and false yields an ErrorBean
        // with code "-999" and a fixed message.
        if ((Boolean) result) {
            this.owner.updateSuccess.postValue(true);
        } else {
            this.owner.errorData.postValue(new ErrorBean("-999", "下载文件失败"));
        }
    }
}
