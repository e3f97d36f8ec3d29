/*
 * Turns a tap on a smart-create example into a prompt. Logged-out users are sent to login. For
 * logged-in users the example's description gets its word count and style appended, and the result
 * either goes through a sensitive-word check first or straight to the create result page,
 * depending on userToken.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import app.dialog.NumWordsDialogFragment;
import app.util.PreferenceStore;
import com.normeren.qswrite.R;
import com.normeren.qswrite.mvvm.model.NumStyleResponse;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.view.ViewFinder;
import app.ui.ToastUtils;

/**
 * 智能创作页面点击监听器
 * 监听智能创作示例列表项的点击事件
 */
public final class SmartCreateItemClickListener implements OnItemClickListener, NumWordsDialogFragment.NumWordsSelectListener {

    public final SmartCreateActivity activity;

    public SmartCreateItemClickListener(final SmartCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int i) {
        // 判断是否登录
        if (!PreferenceStore.isLoggedIn(activity)) {
            activity.toLogin();
        }
        else {
            // The tapped position indexes the adapter's data, whose items must be
            // NumStyleResponse.
            final NumStyleResponse bean = (NumStyleResponse) baseQuickAdapter.getData().get(i);
            final String desctext = bean.getDesctext();
            String numwords = bean.getNumwords();
            String tones = bean.getTones();

            // An empty value or 自动 means no constraint, so nothing is appended for it.
            if (TextUtils.isEmpty(numwords) || "自动".equals(numwords)) {
                numwords = "";
            }
            if (TextUtils.isEmpty(tones) || "自动".equals(tones)) {
                tones = "";
            }

            // Example: description 写一首诗, numwords 500 and tones 自动 give 写一首诗\n字数为500.
            final StringBuilder sb = new StringBuilder(desctext);
            if (!TextUtils.isEmpty(numwords)) {
                sb.append("\n字数为").append(numwords);
            }
            if (!TextUtils.isEmpty(tones)) {
                sb.append("\n风格为").append(tones);
            }
            activity.template = sb.toString();

            // Only a userToken of "1" triggers the sensitive check with a creating toast; any
            // other value skips it.
            if ("1".equals(activity.userToken)) {
                final String templateText = activity.template;
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.creating));
                activity.viewModel.checkSensitive(activity, templateText);
            }
            else {
                activity.jumpToCreateResult();
            }

            // The event is tracked after either path, but only for logged-in users.
            ViewFinder.trackEvent("创作示例");
        }
    }
}
