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

/**
 * Feedback screen state. feedbackText holds fetched text and feedbackSuccess marks a completed
 * submission.
 */
public final class FeedbackViewModel2 extends BaseViewModel {
   public MutableLiveData<String> feedbackText = new MutableLiveData<>();
   public MutableLiveData<Boolean> feedbackSuccess = new MutableLiveData<>();

   /**
    * Sends type, content, contact and three image URLs. Null URLs are stored as null entries,
    * since HashMap accepts them.
    */
   public final void submitFeedback(androidx.lifecycle.j_2 owner, String type, String content, String contact, String imageUrl1, String imageUrl2, String imageUrl3) {
      int ignored = ApiResponseParser.SUCCESS_CODE;
      HashMap params = android.support.v4.media.b_2.v("stype", type, "content", content);
      params.put("connect", contact);
      params.put("tpurl1", imageUrl1);
      params.put("tpurl2", imageUrl2);
      params.put("tpurl3", imageUrl3);
      c8.f_2 source = RetrofitProvider.getService().submitFeedback(params);
      DelayedCallback mapper = android.support.v4.media.a_2.j(5, source);
      o8.g_2 observable = new o8.f_2<>(source, mapper).g(u8.a_2.a).d(e8.a_2.a());
      k7.c_2 scope = LifecycleScopes.from(owner);
      LoadingErrorObserver observer = new LoadingErrorObserver(this) {
         @Override
         public final void onResponse(Object result) {
            String rc = ((BaseResponse)result).getRc();
            if ("0".equals(rc)) {
               FeedbackViewModel2.this.feedbackSuccess.postValue(Boolean.TRUE);
            } else {
               // Failure keeps only rc and shows a fixed local message in place of the server's
               // rd.
               FeedbackViewModel2.this.errorData.postValue(new ErrorBean(rc, "反馈失败"));
            }

         }
      };
      new k7.d_2<>(observable, scope.a).e(observer);
   }
}
