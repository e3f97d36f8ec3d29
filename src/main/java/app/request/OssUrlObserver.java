/*
 * Handles the audio conversion reply for AudioViewModel: rc "0" posts the model as a String to
 * ossUrlResult, and any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

public final class OssUrlObserver extends LoadingErrorObserver {
   public final AudioViewModel owner;

   /**
    * owner receives the result and viewModel goes to the base observer; AudioViewModel passes
    * itself as both.
    */
   public OssUrlObserver(AudioViewModel owner, BaseViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         this.owner.ossUrlResult.postValue((String)response.getModel());
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
