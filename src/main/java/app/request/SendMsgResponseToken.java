package app.request;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SendMsgResponse;

/**
 * Fixes BaseResponse<SendMsgResponse> as the type argument; field b is handed to Gson.
 */
class SendMsgResponseToken extends o5.a_2<BaseResponse<SendMsgResponse>> {
   public SendMsgResponseToken() {
   }
}
