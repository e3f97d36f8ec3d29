/*
 * Applies chat-screen LiveData values to a ChatActivity, and kind picks the payload type. Kind 0
 * takes a SmartInfoResponse that fills the header title and the sample-question list. Kind 1 takes
 * an ErrorBean that opens a VIP dialog or shows a toast. Any other kind takes one StreamResponse
 * chunk of a streamed reply. All chunks share the activity's responseBuilder: each non-empty text
 * is appended, the running total is shown while streaming, and the end chunk turns the total into
 * a ChatInfoBean in chatList and empties the builder.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.dialog.OpenVipDialogFragment;
import app.ui.ToastUtils;
import app.util.DateUtils;

import com.normeren.qswrite.mvvm.model.ChatInfoBean;
import com.normeren.qswrite.mvvm.model.ErrorBean;
import com.normeren.qswrite.mvvm.model.SmartInfoResponse;
import com.normeren.qswrite.mvvm.model.StreamResponse;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;
import com.google.gson.Gson;

import java.util.List;

public final class ChatObserver implements androidx.lifecycle.Observer {
    public final ChatActivity activity;
    /**
     * Fixed at construction. Any value other than 0 or 1 is handled as the stream case, so each
     * instance must be registered on the LiveData whose payload matches its kind.
     */
    public final int kind;
    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0 -> {
                ChatActivity activity = (ChatActivity) this.activity;
                SmartInfoResponse response = (SmartInfoResponse) t;
                if (response != null) {
                    String title = response.getStartdesp();
                    String question = response.getProblemlist();
                    // An empty or null start description hides the header instead of leaving stale
                    // text in it.
                    if (!TextUtils.isEmpty(title)) {
                        activity.headerTitle.setVisibility(View.VISIBLE);
                        activity.headerTitle.setText(title);
                    } else {
                        activity.headerTitle.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(question)) {
                        Gson gson = new Gson();
                        // The question list arrives as a JSON array of strings. Malformed JSON
                        // makes Gson throw here, while an empty array hides the list below.
                        List<String> dataList = gson.fromJson(question, new StringListTypeToken().getType());
                        if (null != dataList && dataList.size() > 0) {
                            activity.issueRecyclerView.setVisibility(View.VISIBLE);
                            activity.issueAdapter.setNewInstance(dataList);
                        } else {
                            activity.issueRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        activity.issueRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
            case 1 -> {
                ChatActivity activity = (ChatActivity) this.activity;
                ErrorBean errorBean = (ErrorBean) t;
                // Comparing from the literal means a null error code falls through to the toast
                // branch instead of throwing.
                if ("1301".equals(errorBean.getErrorCode())) {
                    OpenVipDialogFragment vipDialogFragment = new OpenVipDialogFragment();
                    Bundle bundle = new Bundle();
                    vipDialogFragment.setArguments(bundle);
                    vipDialogFragment.setOnOpenVipClickListener(new ChatVipCallback(activity));
                    vipDialogFragment.show(activity.getSupportFragmentManager(), "OpenVipDialog");
                } else {
                    ToastUtils.showToast(activity, errorBean.getErrorMsg());
                }
            }
            default -> {
                ChatActivity activity = (ChatActivity) this.activity;
                StreamResponse response = (StreamResponse) t;
                if (response != null) {
                    boolean isEnd = response.getIs_end();
                    String text = response.getText();
                    if (!TextUtils.isEmpty(text)) {
                        activity.responseBuilder.append(text);
                    }
                    // allText is the whole reply so far, not just this chunk, because the builder
                    // keeps every earlier chunk until the end flag arrives.
                    String allText = activity.responseBuilder.toString();
                    if (isEnd) {
                        String dataId = response.getMsgid();
                        // Clearing the builder here keeps the next reply from being prefixed with
                        // this one.
                        activity.responseBuilder = new StringBuilder();
                        ChatInfoBean bean = null;
                        if (!TextUtils.isEmpty(allText)) {
                            String createTime = DateUtils.getCurrentDate(DateUtils.Pattern.ALL_TIME);
                            bean = new ChatInfoBean(activity.chatId, activity.oppositeId, dataId, "1", "1", allText, "0", createTime);
                        } else {
                            // An end chunk with no accumulated text adds no message to the list;
                            // the user only sees a toast asking them to revise a question that
                            // contains sensitive words.
                            ToastUtils.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                        }
                        // The footer view is detached before the finished bean is appended. A full
                        // redraw and a scroll to chatList.size() then show the new last item, and
                        // a RefreshRecordEvent tagged "chat" is posted through EventBus.
                        activity.chatAdapter.removeFooterView(activity.footerView);
                        if (null != bean) {
                            activity.chatList.add(bean);
                        }
                        activity.chatAdapter.showFooter = true;
                        activity.chatAdapter.notifyDataSetChanged();
                        activity.scrollToBottom(activity.chatList.size());
                        com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent event16 = new com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent("chat");
                        org.greenrobot.eventbus.EventBus.getDefault().post(event16);
                    } else {
                        activity.loadingDot1.setVisibility(View.GONE);
                        activity.loadingDot2.setVisibility(View.GONE);
                        activity.loadingDot3.setVisibility(View.GONE);
                        activity.inputEditText.setVisibility(View.VISIBLE);
                        // While text is streaming, the three loading dots give way to the text
                        // view and the status line reads "Answering...".
                        activity.thinkingText.setText("回答中...");
                        if (!TextUtils.isEmpty(allText)) {
                            activity.inputEditText.showText(allText);
                        }
                        int firstVisiblePos = activity.layoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePos = activity.layoutManager.findLastVisibleItemPosition();
                        int lastPos = activity.chatAdapter.getFooterViewPosition();
                        // These branches keep the footer's top in view. If the footer is above or
                        // below the visible range, the list jumps to it. If it is inside the
                        // range, the list scrolls by that child's top offset.
                        if (lastPos <= firstVisiblePos) {
                            activity.binding.recyclerView.scrollToPosition(lastPos);
                        } else if (lastPos <= lastVisiblePos) {
                            // The child index is relative to the first visible item. For example,
                            // first 3, last 7 and footer 5 give child 2; if its top is 400 px,
                            // scrollBy(0, 400) moves the footer up to the list's top edge.
                            int top = activity.binding.recyclerView.getChildAt(lastPos - firstVisiblePos).getTop();
                            activity.binding.recyclerView.scrollBy(0, top);
                        } else {
                            activity.binding.recyclerView.scrollToPosition(lastPos);
                        }
                    }
                }
            }
        }
    }
    public ChatObserver(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
