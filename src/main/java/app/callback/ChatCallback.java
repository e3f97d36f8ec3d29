/*
 * Keeps a reference to the chat activity as a ResponseHandler callback; it defines no methods of
 * its own.
 */
package app.callback;

import com.normeren.qswrite.mvvm.view.activity.ChatActivity;

import app.util.ResponseHandler;

public final class ChatCallback implements ResponseHandler.Callback {
    private final ChatActivity activity;

    public ChatCallback(ChatActivity activity) {
        this.activity = activity;
    }
}
