/*
 * Unwraps a watermark response into MainViewModel: an integer code of 0 with a body posts the body
 * to watermark. A non-zero code, or code 0 with no body, posts an ErrorBean to errorData.
 */
package app.request;

import app.api.LoadingErrorObserver;

import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;

public final class VideoWatermarkCallback extends LoadingErrorObserver {
    public final MainViewModel $owner;

    public VideoWatermarkCallback(MainViewModel owner, MainViewModel viewModel) {
        super(viewModel);
        $owner = owner;

    }

    @Override
    public final void handleResult(Object result) {
        // This response is not a BaseResponse: it has an int code and a msg instead of the string
        // rc and rd.
        VideoWatermarkResponse responseBody = (VideoWatermarkResponse) result;
        if (responseBody.getCode() == 0) {
            String msg = responseBody.getMsg();
            VideoWatermarkResponse.BodyBean body = responseBody.getBody();
            if (body != null) {
                $owner.watermark.postValue(body);
            } else {
                // A success without a body is still treated as an error; the code, which is 0
                // here, is sent as text together with a fixed prefix and the server message.
                $owner.errorData.postValue(new ErrorBean(String.valueOf(responseBody.getCode()),
                        "解析失败: " + msg));
            }
        } else {
            // The numeric code is converted to a String so it fits ErrorBean's text code, as in
            // the other callbacks.
            $owner.errorData.postValue(new ErrorBean(String.valueOf(responseBody.getCode()), responseBody.getMsg()));
        }
    }
}
