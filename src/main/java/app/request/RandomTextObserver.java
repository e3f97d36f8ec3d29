/*
 * Handles a random-text reply for WritingViewModel: rc "0" posts the model to randomText, and any
 * other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.RandomTextResponse;

public final class RandomTextObserver extends LoadingErrorObserver {
   public final WritingViewModel owner;

   public RandomTextObserver(WritingViewModel owner, WritingViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         // There is no null check, so a success without a model posts null to randomText.
         RandomTextResponse model = (RandomTextResponse)response.getModel();
         this.owner.randomText.postValue(model);
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
