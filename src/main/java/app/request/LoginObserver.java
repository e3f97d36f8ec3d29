/*
 * Handles a login reply for LoginViewModel: rc "0" with a model posts it to loginResult, and any
 * other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.LoginResponse;

public final class LoginObserver extends LoadingErrorObserver {
   public final LoginViewModel owner;

   public LoginObserver(LoginViewModel owner, LoginViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         LoginResponse model = (LoginResponse)response.getModel();
         if (model != null) {
            this.owner.loginResult.postValue(model);
            return;
         }

         // A success without a model becomes error -999 with an empty message, whereas
         // CoverObserver stays silent in that case.
         this.owner.errorData.postValue(new ErrorBean("-999", ""));
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
