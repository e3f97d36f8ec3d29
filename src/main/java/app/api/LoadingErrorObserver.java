package app.api;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import app.click.BaseViewModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LoadingErrorObserver<T> implements Observer<T> {
    public BaseViewModel uiState;

    public LoadingErrorObserver(BaseViewModel state) {
        this.uiState = state;
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        // Prefix text for the error shown to the user
        String prefix = BaseApplication.instance.getResources().getString(2131755162);
        // Every error is posted with code "999", whatever the throwable's type.
        this.uiState.errorData.postValue(new ErrorBean("999",
                new StringBuilder(prefix).append(":").append(e.getMessage()).toString()));
    }

    @Override
    public final void onComplete() {
        // The end of the request is signalled (always TRUE); its observers close the loading
        // dialog, as the streams' listeners do when a stream closes.
        this.uiState.loadingData.postValue(Boolean.TRUE);
    }

    @Override
    public final void onSubscribe(Disposable handle) {
    }

    /**
     * Each mapped result goes to handleResult.
     */
    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    public abstract void handleResult(Object result);
}
