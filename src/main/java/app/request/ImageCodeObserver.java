package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Result of getImageCode{key}: the raw image body is written to path, then true goes to
 * codeState, whose observer shows the captcha row and loads the file. A write failure goes to
 * bindResult.
 */
public final class ImageCodeObserver extends LoadingErrorObserver<ResponseBody> {
    public final LoginViewModel owner;
    public final String path;

    public ImageCodeObserver(LoginViewModel owner, LoginViewModel viewModel, String path) {
        super(viewModel);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void handleResult(Object result) {
        ResponseBody body = (ResponseBody) result;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            this.owner.codeState.postValue(true);
        } catch (IOException e) {
            this.owner.bindResult.postValue(new ErrorBean("999", "图形验证码获取失败"));
        }
    }
}
