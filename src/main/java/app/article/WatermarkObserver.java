/*
 * Observer for AudioTranscribeFragment, whose type picks one of three branches. Type 0 takes a
 * watermark-removal response: it stores the title in resultPath and the video URL in outputPath.
 * It then builds the local target path in tempText and downloads the video, with the result going
 * to DownloadResultCallback. ExtractAudioObserver later reads tempText for MP3 conversion. Type 1
 * forwards an uploaded MP3 URL to fetchOssUrl, and any other type shows the ErrorBean's message.
 */
package app.article;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;
import app.callback.PathMapper;
import app.request.DownloadResultCallback;
import app.request.MainViewModel;
import app.ui.ToastUtils;
import app.view.ViewFinder;

import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;
import com.normeren.qswrite.mvvm.model.VideoWatermarkResponse;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public final class WatermarkObserver implements Observer {

    public final int type;

    public final AudioTranscribeFragment fragment;

    public WatermarkObserver(AudioTranscribeFragment audioTranscribeFragment, int i) {
        this.type = i;
        this.fragment = audioTranscribeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        AudioTranscribeFragment audioTranscribeFragment = this.fragment;
        switch (i) {
            case 0:
                VideoWatermarkResponse.BodyBean bodyBean = (VideoWatermarkResponse.BodyBean) obj;
                audioTranscribeFragment.resultPath = bodyBean.getTitle();
                audioTranscribeFragment.outputPath = bodyBean.getVideo_url();
                // Both the title and the video URL must be non-empty; if either is empty, the step
                // fails and loading is dismissed.
                if (TextUtils.isEmpty(audioTranscribeFragment.resultPath) || TextUtils.isEmpty(audioTranscribeFragment.outputPath)) {
                    ToastUtils.dismissLoading();
                    audioTranscribeFragment.showToastOnFragment("识别失败，请退出程序后重试");
                    return;
                } else {
                    audioTranscribeFragment.showToastOnActivity(audioTranscribeFragment.requireContext().getString(R.string.audio_pick));
                    // The path is appKey, a slash, a fixed prefix, the title passed through
                    // ViewFinder.safeFileName, and ".mp4". It is stored in tempText before the
                    // download starts.
                    String str = audioTranscribeFragment.appKey + "/去水印-" + ViewFinder.safeFileName(audioTranscribeFragment.resultPath) + ".mp4";
                    audioTranscribeFragment.tempText = str;
                    MainViewModel mainViewModel = audioTranscribeFragment.flashViewModel;
                    String videoUrl = audioTranscribeFragment.outputPath;
                    Observable<ResponseBody> download = RetrofitProvider.getService().downloadFile(videoUrl);
                    // PathMapper maps the response body using the target path; the mapping runs on
                    // an io thread, and the result is delivered on the main thread.
                    PathMapper pathMapper = new PathMapper(16, str);
                    Observable<Object> observable = download.map(pathMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // Ties the subscription to the fragment's lifecycle so the download callback
                    // is disposed with it.
                    AutoDisposeConverter<Object> requestContext = LifecycleScopes.create(audioTranscribeFragment);
                    DownloadResultCallback callback = new DownloadResultCallback(mainViewModel, mainViewModel);
                    observable.as(requestContext).subscribe(callback);
                    return;
                }
            case 1:
                UploadMp3Response uploadMp3Response = (UploadMp3Response) obj;
                String mp3url = uploadMp3Response.getMp3url();
                audioTranscribeFragment.showToastOnActivity("文字识别中...");
                // Shows the recognising toast, then requests the OSS URL for the uploaded MP3.
                audioTranscribeFragment.recordViewModel.fetchOssUrl(audioTranscribeFragment, mp3url);
                return;
            default:
                ErrorBean errorBean = (ErrorBean) obj;
                ToastUtils.dismissLoading();
                audioTranscribeFragment.showToastOnFragment(errorBean.getErrorMsg());
                return;
        }
    }
}
