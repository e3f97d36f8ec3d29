/*
 * Gson type token capturing BaseResponse<AiWriteResponse> so fromJson keeps the generic model
 * type.
 */
package app.request;

import com.normeren.qswrite.mvvm.model.AiWriteResponse;
import com.normeren.qswrite.mvvm.model.BaseResponse;

import com.google.gson.reflect.TypeToken;

class AiWriteResponseToken extends TypeToken<BaseResponse<AiWriteResponse>> {
   public AiWriteResponseToken() {
   }
}
