/*
 * Handles a text reply for FeedbackViewModel2: a non-empty rc "0" string is set on feedbackText,
 * and any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import android.text.TextUtils;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class StringResultObserver extends LoadingErrorObserver {
   public final FeedbackViewModel2 owner;

   public StringResultObserver(FeedbackViewModel2 owner, FeedbackViewModel2 viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         String model = (String)response.getModel();
         // TextUtils.isEmpty is true for both null and "", so either one leaves feedbackText
         // unchanged and posts no error.
         boolean empty = TextUtils.isEmpty(model);
         if (!empty) {
            // setValue, unlike postValue, must be called on the main thread.
            this.owner.feedbackText.setValue(model);
         }
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
