/*
 * Handles a cover request result for WritingViewModel: rc "0" with a model posts it to cover, and
 * any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.CoverResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class CoverObserver extends LoadingErrorObserver {
   public final WritingViewModel owner;

   public CoverObserver(WritingViewModel owner, WritingViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         CoverResponse model = (CoverResponse)response.getModel();
         // A success with a null model posts nothing, neither a value nor an error.
         if (model != null) {
            this.owner.cover.postValue(model);
            return;
         }
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
