/*
 * Gson type token capturing BaseResponse<StreamResponse>, the same type as StreamResponseToken,
 * for reply events.
 */
package app.request;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.StreamResponse;

import com.google.gson.reflect.TypeToken;

class ReplyStreamToken extends TypeToken<BaseResponse<StreamResponse>> {
   public ReplyStreamToken() {
   }
}
