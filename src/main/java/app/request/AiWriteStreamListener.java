/*
 * Receives server-sent events for an AI writing request and delivers the results to a shared
 * WriteViewModel. Each event's data is posted to the view model's main-thread handler. handleEvent
 * parses a payload, sends rc "0" models to streamResult and sends other codes to errorData. A
 * failed stream becomes either the parsed response envelope or a fixed -999 error, and closing the
 * stream posts true to loadingData.
 */
package app.request;

import com.normeren.qswrite.mvvm.model.BaseResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.StreamResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.MultiTaskRunnable;
import app.ui.ToastUtils;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public final class AiWriteStreamListener extends EventSourceListener {
   /**
    * Shared target: its LiveData receive every outcome, and its mainHandler runs event work on the
    * main thread.
    */
   public final WriteViewModel viewModel;

   public AiWriteStreamListener(WriteViewModel viewModel) {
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
      // OkHttp calls the listener on its own threads, so the event is handed to the main looper
      // before LiveData is touched.
      this.viewModel.mainHandler.post(new MultiTaskRunnable(5, data, this));
   }

   @Override
   public final void onFailure(EventSource eventSource, Throwable error, Response response) {
      super.onFailure(eventSource, error, response);
      // A null response means no HTTP reply, and the fixed code -999 is posted.
      if (response != null) {
         String body = ToastUtils.bodyToString(response.body());
         // A body is parsed only if it contains the substring rc. The whole envelope goes to
         // aiWriteResult without an rc check, so its observer must test rc itself.
         if (body.contains("rc")) {
            try {
               Object parsed = new Gson().fromJson(body, new AiWriteResponseToken().getType());
               this.viewModel.aiWriteResult.postValue((BaseResponse)parsed);
            } catch (JsonSyntaxException e) {
               this.viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
            }
         } else {
            this.viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
         }
      } else {
         this.viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
      }
   }

   @Override
   public final void onOpen(EventSource eventSource, Response response) {
      super.onOpen(eventSource, response);
   }

   public static void handleEvent(AiWriteStreamListener listener, String data) {
      // setValue below is allowed only on the main thread, so callers must invoke this method
      // there.
      if (data.contains("rc")) {
         BaseResponse response = (BaseResponse)new Gson().fromJson(data, new StreamResponseToken().getType());
         String rc = response.getRc();
         if ("0".equals(rc)) {
            StreamResponse model = (StreamResponse)response.getModel();
            listener.viewModel.streamResult.setValue(model);
         } else {
            listener.viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
         }

         return;
      }

      listener.viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
   }
}
