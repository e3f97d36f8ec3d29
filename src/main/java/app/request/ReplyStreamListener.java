/*
 * Receives server-sent events for a chat reply and delivers the results to a shared
 * WriteViewModel. Each event's data is posted to the view model's main-thread handler. handleEvent
 * parses a payload, sends rc "0" models to streamReplyResult and sends other codes to errorData. A
 * failed stream with an rc body is unpacked as a send-message envelope. Any other failure posts
 * -999 with a fixed message, and closing the stream posts true to loadingData.
 */
package app.request;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.SendMsgResponse;
import com.normeren.qswrite.mvvm.model.StreamResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.article.ResultTask;
import app.ui.ToastUtils;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public final class ReplyStreamListener extends EventSourceListener {
   /**
    * Shared target: its LiveData receive every outcome, and its mainHandler runs event work on the
    * main thread.
    */
   public final WriteViewModel viewModel;

   public ReplyStreamListener(WriteViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onClosed(EventSource eventSource) {
      super.onClosed(eventSource);
      this.viewModel.loadingData.postValue(Boolean.TRUE);
   }

   @Override
   public final void onEvent(EventSource eventSource, String id, String type, String data) {
      super.onEvent(eventSource, id, type, data);
      // OkHttp calls the listener on its own threads, so the event data is handed to the main
      // looper before LiveData is touched.
      this.viewModel.mainHandler.post(new ResultTask(5, this, data));
   }

   @Override
   public final void onFailure(EventSource eventSource, Throwable error, Response response) {
      super.onFailure(eventSource, error, response);
      // Without an HTTP response the fixed code -999 is posted.
      if (response != null) {
         String body = ToastUtils.bodyToString(response.body());
         // Only bodies containing the substring rc are parsed. Unlike the writing stream, rc is
         // checked here: "0" posts the SendMsgResponse model, and any other code posts rc with rd.
         if (body.contains("rc")) {
            try {
               BaseResponse parsed = (BaseResponse)new Gson().fromJson(body, new SendMsgResponseToken().getType());
               String rc = parsed.getRc();
               if ("0".equals(rc)) {
                  SendMsgResponse model = (SendMsgResponse)parsed.getModel();
                  this.viewModel.sendMsgResult.postValue(model);
               } else {
                  this.viewModel.errorData.postValue(new ErrorBean(rc, parsed.getRd()));
               }
            } catch (JsonSyntaxException e) {
               this.viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
            }
         } else {
            this.viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
         }
      } else {
         this.viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
      }
   }

   @Override
   public final void onOpen(EventSource eventSource, Response response) {
      super.onOpen(eventSource, response);
   }

   public static void handleEvent(ReplyStreamListener listener, String data) {
      // setValue below is allowed only on the main thread, so callers must invoke this method
      // there. Data without rc posts -999.
      if (data.contains("rc")) {
         BaseResponse response = (BaseResponse)new Gson().fromJson(data, new ReplyStreamToken().getType());
         String rc = response.getRc();
         if ("0".equals(rc)) {
            StreamResponse model = (StreamResponse)response.getModel();
            listener.viewModel.streamReplyResult.setValue(model);
         } else {
            listener.viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
         }

         return;
      }

      listener.viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
   }
}
