/*
 * Publishes the raw ResponseBody of a download to MainViewModel.responseBody unread, with no code
 * check, so its observer has to consume and close the body.
 */
package app.request;

import app.api.LoadingErrorObserver;
import okhttp3.ResponseBody;

public final class FileDownloadCallback extends LoadingErrorObserver {
    public final MainViewModel owner;

    public FileDownloadCallback(MainViewModel mainViewModel, MainViewModel baseViewModel) {
        super(baseViewModel);
        this.owner = mainViewModel;
    }

    @Override
    public final void handleResult(Object result) {
        // A result of any other type throws ClassCastException here.
        ResponseBody responseBody = (ResponseBody) result;
        this.owner.responseBody.postValue(responseBody);
    }
}
