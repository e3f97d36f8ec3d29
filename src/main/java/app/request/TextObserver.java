/*
 * Handles a save reply for WritingViewModel: rc "0" posts the model as a String to saveResult, and
 * any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class TextObserver extends LoadingErrorObserver {
   public final WritingViewModel owner;

   public TextObserver(WritingViewModel owner, WritingViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         // There is no null check, so a null model posts null to saveResult.
         this.owner.saveResult.postValue((String)response.getModel());
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
