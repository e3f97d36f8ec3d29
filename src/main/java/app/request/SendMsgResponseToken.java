/*
 * Gson type token capturing BaseResponse<SendMsgResponse> so fromJson keeps the generic model
 * type.
 */
package app.request;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.SendMsgResponse;

import com.google.gson.reflect.TypeToken;

class SendMsgResponseToken extends TypeToken<BaseResponse<SendMsgResponse>> {
   public SendMsgResponseToken() {
   }
}
