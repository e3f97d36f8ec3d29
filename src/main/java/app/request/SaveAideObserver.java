package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

/**
 * Result of creating an assistant: rc "0" posts the returned text (null included) to
 * owner.nameResult; any other rc becomes an ErrorBean.
 */
public final class SaveAideObserver extends LoadingErrorObserver {
   public final WritingViewModel owner;

   public SaveAideObserver(WritingViewModel owner, WritingViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         this.owner.nameResult.postValue((String)response.getModel());
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }
   }
}
