/*
 * Handles a tag list reply: rc "0" posts the list to WritingViewModel.numStyles, and any other
 * code posts an ErrorBean built from rc and rd.
 */
package app.request;

import app.api.LoadingErrorObserver;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

public final class TagListObserver extends LoadingErrorObserver {
   public final WritingViewModel owner;

   public TagListObserver(WritingViewModel owner, WritingViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         // There is no null check, so a success without a model posts null to numStyles.
         List model = (List)response.getModel();
         this.owner.numStyles.postValue(model);
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
