package app.request;

import com.normeren.qswrite.mvvm.model.AiWriteResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

/**
 * Fixes BaseResponse<AiWriteResponse> as the type argument; field b is handed to Gson.
 */
class AiWriteResponseToken extends o5.a_2<BaseResponse<AiWriteResponse>> {
   public AiWriteResponseToken() {
   }
}
