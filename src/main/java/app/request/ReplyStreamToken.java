package app.request;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.StreamResponse;

/**
 * Fixes BaseResponse<StreamResponse> as the type argument; field b is handed to Gson.
 */
class ReplyStreamToken extends o5.a_2<BaseResponse<StreamResponse>> {
   public ReplyStreamToken() {
   }
}
