/*
 * Starts three audio requests and exposes their results as LiveData: polling an asynchronous job
 * by id, uploading an MP3 file, and converting a stored file URL to mp3. Each call maps the raw
 * response body through a parser, runs the request on the IO scheduler and delivers on the main
 * thread. It passes the subscription through an AutoDispose converter built from the given
 * lifecycle owner. On rc "0" the observers post the model; otherwise they post an ErrorBean built
 * from rc and rd.
 */
package app.request;

import androidx.lifecycle.MutableLiveData;

import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.click.BaseViewModel;
import app.click.DelayedCallback;
import app.click.PermissionFragment;
import app.click.ResponseMapper;
import app.util.MapUtils;
import com.normeren.qswrite.mvvm.model.AsyncProcessResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;
import app.callback.ApiResponseParser;

public final class AudioViewModel extends BaseViewModel {
   /**
    * Filled by queryAsync. Because there is no null check, a success without a model posts null.
    */
   public MutableLiveData<AsyncProcessResponse> asyncResult = new MutableLiveData<>();
   public MutableLiveData<UploadMp3Response> uploadResult = new MutableLiveData<>();
   public MutableLiveData<String> ossUrlResult = new MutableLiveData<>();

   public final void queryAsync(LifecycleOwner owner, String asyncId) {
      HashMap params = MapUtils.mapOf("asyncId", asyncId);
      Observable<ResponseBody> source = RetrofitProvider.getApiService().getAsyncResult(params);
      Function<ResponseBody, Object> mapper = new ApiResponseParser(20);
      // subscribeOn moves the network call off the main thread, and observeOn makes handleResult
      // run on it.
      Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      AutoDisposeConverter<Object> scope = LifecycleScopes.create(owner);
      LoadingErrorObserver observer = new LoadingErrorObserver(this) {
         @Override
         public final void handleResult(Object result) {
            BaseResponse response = (BaseResponse)result;
            String rc = response.getRc();
            if ("0".equals(rc)) {
               AudioViewModel.this.asyncResult.postValue((AsyncProcessResponse)response.getModel());
            } else {
               AudioViewModel.this.errorData.postValue(new ErrorBean(rc, response.getRd()));
            }

         }
      };
      observable.as(scope).subscribe(observer);
   }

   public final void uploadMp3(PermissionFragment fragment, String path) {
      File file = new File(path);
      // OkHttp reads a File body only when the request is written, so a bad path fails during the
      // request, not at this line.
      RequestBody body = RequestBody.create(MediaType.parse("audio/mp3"), file);
      Observable<ResponseBody> source = RetrofitProvider.getAltService().uploadMp3(body);
      Function<ResponseBody, Object> mapper = new ResponseMapper(20);
      Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      AutoDisposeConverter<Object> scope = LifecycleScopes.create(fragment);
      // this serves both as the owner that receives uploadResult and as the view model handed to
      // the base observer.
      UploadMp3Observer observer = new UploadMp3Observer(this, this);
      observable.as(scope).subscribe(observer);
   }

   public final void fetchOssUrl(PermissionFragment fragment, String ossUrl) {
      // Asks the server for the file at ossUrl in mp3 format. OssUrlObserver posts the reply model
      // as a String to ossUrlResult.
      HashMap params = MapUtils.mapOf("ossUrl", ossUrl, "format", "mp3");
      Observable<ResponseBody> source = RetrofitProvider.getApiService().convertAudio(params);
      Function<ResponseBody, Object> mapper = new DelayedCallback(19);
      Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      AutoDisposeConverter<Object> scope = LifecycleScopes.create(fragment);
      OssUrlObserver observer = new OssUrlObserver(this, this);
      observable.as(scope).subscribe(observer);
   }
}
