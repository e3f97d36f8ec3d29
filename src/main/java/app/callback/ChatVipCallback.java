/*
 * Handles the two buttons of the VIP dialog shown in chat. Both buttons remove the chat footer,
 * and confirm also opens the VIP purchase screen.
 */
package app.callback;

import android.os.Bundle;

import com.normeren.qswrite.mvvm.view.activity.ChatActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;

import app.dialog.OpenVipDialogFragment;

public final class ChatVipCallback implements OpenVipDialogFragment.VipClickListener {
    private final ChatActivity activity;

    public ChatVipCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // The footer is removed before navigating, so it is gone when the user returns.
        activity.chatAdapter.removeFooterView(activity.footerView);

        Bundle bundle = new Bundle();
        // The activity's nickName travels to OpenVipActivity under the "analytics_source" key.
        bundle.putString("analytics_source", activity.nickName);
        activity.openActivity(OpenVipActivity.class, bundle);
    }

    @Override
    public final void onCancel() {
        activity.chatAdapter.removeFooterView(activity.footerView);
    }
}
