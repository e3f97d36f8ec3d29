/*
 * Handles an income summary reply for IncomeViewModel: rc "0" with a model posts it to
 * incomeSummary, and any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.IncomeResponse;

public final class IncomeObserver extends LoadingErrorObserver {
   public final IncomeViewModel owner;

   public IncomeObserver(IncomeViewModel owner, IncomeViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         IncomeResponse model = (IncomeResponse)response.getModel();
         // A success with a null model posts nothing at all, neither a value nor an error.
         if (model != null) {
            this.owner.incomeSummary.postValue(model);
            return;
         }
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
