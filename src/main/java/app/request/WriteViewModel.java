/*
 * Holds the state that the writing and reply stream listeners share. The constructor builds one
 * event-source factory over its own OkHttpClient and a handler bound to the main looper, which the
 * listeners use to run event handling on the main thread. Four LiveData carry the full writing
 * envelope, the streamed writing parts, the send-message result and the streamed reply parts.
 * commonParams builds the shared request fields.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AiWriteResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SendMsgResponse;
import com.normeren.qswrite.mvvm.model.StreamResponse;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.click.BaseViewModel;
import app.interceptor.NetworkInterceptor;
import app.util.DateUtils;
import app.util.PreferenceStore;
import okhttp3.OkHttpClient;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

public final class WriteViewModel extends BaseViewModel {
   public static final int STATE_OK;
   /**
    * Holds the whole envelope, rc included, because AiWriteStreamListener posts it unchecked.
    */
   public MutableLiveData<BaseResponse<AiWriteResponse>> aiWriteResult = new MutableLiveData<>();
   public MutableLiveData<StreamResponse> streamResult = new MutableLiveData<>();
   public MutableLiveData<SendMsgResponse> sendMsgResult = new MutableLiveData<>();
   public MutableLiveData<StreamResponse> streamReplyResult = new MutableLiveData<>();
   public EventSource.Factory eventSourceFactory;
   public Handler mainHandler;

   static {
      STATE_OK = 0;
   }

   public WriteViewModel() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.DAYS;
      // With one-day connect, read and write timeouts, a stream can stay idle between events for
      // up to a day before it fails. The network interceptor and retry on connection failure apply
      // to every stream this factory opens.
      this.eventSourceFactory = EventSources.createFactory(builder.connectTimeout(1L, unit).readTimeout(1L, unit).writeTimeout(1L, unit).addNetworkInterceptor(new NetworkInterceptor()).retryOnConnectionFailure(true).build());
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   /**
    * Each call returns a new map with a fresh timestamp. Preference values that were never stored
    * are sent as empty strings, because "" is the default for each lookup.
    */
   public static HashMap commonParams() {
      HashMap params = new HashMap();
      long now = System.currentTimeMillis();
      params.put("t", DateUtils.format(now, DateUtils.Pattern.ALL_TIME_HMS));
      params.put("qd", PreferenceStore.getChannel(BaseApplication.appContext));
      params.put("bimei", PreferenceStore.getString2(BaseApplication.appContext, "bimei", ""));
      params.put("simei", PreferenceStore.getString2(BaseApplication.appContext, "simei", ""));
      params.put("did", PreferenceStore.getString2(BaseApplication.appContext, "did", ""));
      params.put("uid", PreferenceStore.getString2(BaseApplication.appContext, "uid", ""));
      params.put("ver", PreferenceStore.getString2(BaseApplication.appContext, "app_version", ""));
      return params;
   }
}
