/*
 * Sends a feedback form and reports the outcome through LiveData. submitFeedback builds the
 * parameter map, runs the request on the IO scheduler and handles the reply on the main thread.
 * Success posts true to feedbackSuccess, and any other rc posts an ErrorBean with a fixed message.
 * feedbackText is filled by StringResultObserver, not by this class.
 */
package app.request;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiResponseParser;
import app.api.LifecycleScopes;
import app.api.LoadingErrorObserver;
import app.api.RetrofitProvider;
import app.click.BaseViewModel;
import app.click.DelayedCallback;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.HashMap;
import app.util.MapUtils;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.AutoDisposeConverter;

public final class FeedbackViewModel2 extends BaseViewModel {
   public MutableLiveData<String> feedbackText = new MutableLiveData<>();
   public MutableLiveData<Boolean> feedbackSuccess = new MutableLiveData<>();

   public final void submitFeedback(LifecycleOwner owner, String type, String content, String contact, String imageUrl1, String imageUrl2, String imageUrl3) {
      // The map starts with the type and content; the contact and up to three image URLs are added
      // after. HashMap keeps null values, so empty image slots are sent as whatever the caller
      // passed.
      HashMap params = MapUtils.mapOf("stype", type, "content", content);
      params.put("connect", contact);
      params.put("tpurl1", imageUrl1);
      params.put("tpurl2", imageUrl2);
      params.put("tpurl3", imageUrl3);
      Observable<ResponseBody> source = RetrofitProvider.getService().submitFeedback(params);
      Function<ResponseBody, Object> mapper = new DelayedCallback(5);
      Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      AutoDisposeConverter<Object> scope = LifecycleScopes.create(owner);
      LoadingErrorObserver observer = new LoadingErrorObserver(this) {
         @Override
         public final void handleResult(Object result) {
            String rc = ((BaseResponse)result).getRc();
            if ("0".equals(rc)) {
               FeedbackViewModel2.this.feedbackSuccess.postValue(Boolean.TRUE);
            } else {
               // The server's rd is not used; every failure carries the same fixed message with
               // the server's rc.
               FeedbackViewModel2.this.errorData.postValue(new ErrorBean(rc, "反馈失败"));
            }

         }
      };
      observable.as(scope).subscribe(observer);
   }
}
