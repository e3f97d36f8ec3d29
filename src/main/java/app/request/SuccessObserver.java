/*
 * Handles an interest update reply: rc "0" posts true to InterestViewModel.interestSuccess, and
 * any other code posts an ErrorBean.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class SuccessObserver extends LoadingErrorObserver {
   public final InterestViewModel owner;

   public SuccessObserver(InterestViewModel owner, InterestViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      String rc = ((BaseResponse)result).getRc();
      if ("0".equals(rc)) {
         this.owner.interestSuccess.postValue(Boolean.TRUE);
      } else {
         // The server's rd is not read, so failures carry only rc and an empty message.
         this.owner.errorData.postValue(new ErrorBean(rc, ""));
      }

   }
}
