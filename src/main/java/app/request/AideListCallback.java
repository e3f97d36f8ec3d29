package app.request;

import app.api.LoadingErrorObserver;
import app.click.BaseViewModel;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;

import java.util.List;

/**
 * Result of WritingViewModel.loadAideList: posts the list to owner.aideList on rc "0", even if it
 * is null. Other codes go to errorData with rd.
 */
public final class AideListCallback extends LoadingErrorObserver {
   public final WritingViewModel owner;

   public AideListCallback(WritingViewModel owner, BaseViewModel viewModel) {
      super(viewModel);
      this.owner = owner;
   }

   @Override
   public final void handleResult(Object result) {
      BaseResponse response = (BaseResponse)result;
      String rc = response.getRc();
      if ("0".equals(rc)) {
         List model = (List)response.getModel();
         this.owner.aideList.postValue(model);
      } else {
         this.owner.errorData.postValue(new ErrorBean(rc, response.getRd()));
      }

   }
}
