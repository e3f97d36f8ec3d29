/*
 * Handles an MP3 upload reply for AudioViewModel: rc "0" with a model posts it to uploadResult,
 * and any other code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.UploadMp3Response;

public final class UploadMp3Observer extends LoadingErrorObserver {
   public final AudioViewModel owner;

   /**
    * owner receives the result and viewModel goes to the base observer; AudioViewModel.uploadMp3
    * passes itself as both.
    */
   public UploadMp3Observer(AudioViewModel owner, BaseViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         UploadMp3Response model = (UploadMp3Response)response.getModel();
         // A success with a null model posts nothing at all, neither a value nor an error.
         if (model != null) {
            this.owner.uploadResult.postValue(model);
            return;
         }
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
