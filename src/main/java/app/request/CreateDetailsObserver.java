/*
 * Handles a creation-details reply for WritingViewModel: rc "0" with a model posts it to
 * createDetails, and any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CreateDetailsResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class CreateDetailsObserver extends LoadingErrorObserver {
   public final WritingViewModel owner;

   /**
    * owner receives the result, and viewModel goes only to the base observer.
    */
   public CreateDetailsObserver(WritingViewModel owner, WritingViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         CreateDetailsResponse model = (CreateDetailsResponse)response.getModel();
         // A success with a null model posts nothing at all, neither a value nor an error.
         if (model != null) {
            this.owner.createDetails.postValue(model);
            return;
         }
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
