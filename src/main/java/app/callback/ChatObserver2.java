/*
 * Updates the chat screen from live-data results, chosen by the mode passed in. Mode 0 takes a
 * page of chat history. It turns pull-to-refresh off once the last page has arrived. The first
 * page is appended and scrolled to the bottom, and later pages are inserted above the messages
 * already shown. Mode 1 only hides the loading indicator. Any other mode treats the value as an
 * error and shows either a VIP dialog or a toast.
 */
package app.callback;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.normeren.qswrite.mvvm.model.ChatInfoResponse;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;

import app.dialog.OpenVipDialogFragment;

import databinding.ActivityChatBinding;
import app.ui.ToastUtils;

public final class ChatObserver2 implements Observer<Object> {
    /**
     * Selects the branch in onChanged, so the observed value must have the type that branch casts
     * to.
     */
    public final int mode;
    public final ChatActivity activity;

    public ChatObserver2(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.mode) {
            case 0:
                ChatActivity c = this.activity;
                ChatInfoResponse chatInfoResponse = (ChatInfoResponse) o;
                c.noMoreData = chatInfoResponse.isLastPage();
                if (c.noMoreData) {
                    ((ActivityChatBinding) c.binding).refreshLayout.setEnableRefresh(false);
                } else {
                    ((ActivityChatBinding) c.binding).refreshLayout.setEnableRefresh(true);
                }
                // Page 1 is the newest history, so it is appended and the list scrolls to its end.
                // A later page holds older messages and goes in at index 0, above the current
                // ones, without moving the scroll position.
                if (c.currentPage == 1) {
                    c.chatList.addAll(chatInfoResponse.getList());
                    c.chatAdapter.showFooter = false;
                    c.chatAdapter.notifyDataSetChanged();
                    c.scrollToBottom(c.chatList.size());
                } else {
                    c.chatList.addAll(0, chatInfoResponse.getList());
                    c.chatAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                ToastUtils.dismissLoading();
                break;
            default:
                ChatActivity chat = this.activity;
                ErrorBean errorBean = (ErrorBean) o;
                // Error code "1301" opens the VIP dialog, with ChatVipCallback bound to the same
                // activity. Every other code shows the server's message as a toast.
                if ("1301".equals(errorBean.getErrorCode())) {
                    OpenVipDialogFragment dialog = new OpenVipDialogFragment();
                    dialog.setArguments(new Bundle());
                    dialog.setOnOpenVipClickListener(new ChatVipCallback(chat));
                    dialog.show(chat.getSupportFragmentManager(), "OpenVipDialog");
                } else {
                    ToastUtils.showToast(chat, errorBean.getErrorMsg());
                }
        }
    }
}
