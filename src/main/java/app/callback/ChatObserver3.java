/*
 * Updates the chat screen from LiveData values, and the constructor's type picks the behaviour.
 * Type 0 ignores the value, tags the last chat item, scrolls to the end, and starts new
 * per-provider message lists with an empty reload id. Any other type reads the value as a
 * SendMsgResponse. It takes the reply text from the field that matches the stored company_type,
 * appends it as a ChatInfoBean, refreshes the adapter and posts a RefreshRecordEvent. All state it
 * reads and writes lives on the ChatActivity passed in.
 */
package app.callback;

import android.text.TextUtils;

import com.normeren.qswrite.mvvm.model.ChatChoiceBean;
import com.normeren.qswrite.mvvm.model.ChatInfoBean;
import com.normeren.qswrite.mvvm.model.ChatMessage;
import com.normeren.qswrite.mvvm.model.MinimaxBean;
import com.normeren.qswrite.mvvm.model.SendMsgResponse;
import com.normeren.qswrite.mvvm.model.event.RefreshRecordEvent;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;

import androidx.lifecycle.Observer;

import app.util.DateUtils;
import app.util.PreferenceStore;
import app.ui.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ChatObserver3 implements Observer {
    /**
     * 0 selects the reset path, and every other value selects the reply path.
     */
    private final int type;
    private final ChatActivity activity;

    public ChatObserver3(ChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                  ChatActivity activity = this.activity;

                  // A null or empty chatList skips the whole reset, including the new message
                  // lists and the cleared reloadMsgId.
                  if (activity.chatList != null && activity.chatList.size() > 0) {
                      // With three items, index 2 gets lastmsgtag "1" and scrollToBottom receives
                      // 3.
                      activity.chatList.get(activity.chatList.size() - 1).setLastmsgtag("1");
                      activity.chatAdapter.notifyDataSetChanged();
                      activity.scrollToBottom(activity.chatList.size());
                      // New lists replace the five provider histories rather than clearing them,
                      // so any other holder of an old list keeps its contents.
                      activity.chatMessages = new ArrayList<>();
                      activity.minimaxMessages = new ArrayList<>();
                      activity.openaiMessages = new ArrayList<>();
                      activity.iflytekMessages = new ArrayList<>();
                      activity.baiduebMessages = new ArrayList<>();
                      activity.reloadMsgId = "";
                  }
                  break;
            }
            default: {
                  ChatActivity activity = this.activity;
                  // A null value makes the reply path do nothing. A value of another type throws
                  // ClassCastException.
                  SendMsgResponse response = (SendMsgResponse) o;
                  DateUtils.Pattern timeFormat = DateUtils.Pattern.ALL_TIME;
                  if (response != null) {
                      String msgId = response.getMsgid();
                      List<ChatChoiceBean> openaiChoices = response.getOpenaiChoices();
                      List<MinimaxBean> choices = response.getMinimaxChoices();
                      List<ChatChoiceBean> chatChoices = response.getChatChoices();
                      String xunfeixhChoices = response.getXunfeixhChoices();
                      String baiduebChoices = response.getBaiduebChoices();
                      // This stays null unless the selected provider's field holds a usable reply,
                      // and a null means nothing is appended below.
                      ChatInfoBean chatInfoBean = null;

                      // The reply is read from the field of the provider selected by "company_type"
                      if ("0".equals(PreferenceStore.getString2(activity.context, "company_type", "1"))) {
                          // The branches test the stored value in order from 0 to 4, and an unset
                          // value defaults to "1", so minimax choices are read. Any value outside
                          // 0 to 4 matches no branch and leaves chatInfoBean null.
                          if (chatChoices != null && chatChoices.size() > 0) {
                              // Only the first choice is used. A null choice or null message adds
                              // nothing and shows no toast, unlike a null or empty list.
                              ChatChoiceBean chatChoiceBean = chatChoices.get(0);
                              if (chatChoiceBean != null) {
                                  ChatMessage chatMessage = chatChoiceBean.getMessage();
                                  if (chatMessage != null) {
                                      String createTime1 = DateUtils.getCurrentDate(timeFormat);
                                      // Every branch builds its bean the same way. It uses the
                                      // activity's chatId and oppositeId, the response msgid, the
                                      // fixed flags "1", "1" and "0", and the current time in
                                      // ALL_TIME format; only the text differs.
                                      chatInfoBean = new ChatInfoBean(activity.chatId, activity.oppositeId, msgId, "1", "1", chatMessage.getContent(), "0", createTime1);
                                  }
                              }
                          } else {
                              // A null or empty choice list is reported to the user as a
                              // sensitive-word rejection.
                              ToastUtils.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                          }
                      } else if ("1".equals(PreferenceStore.getString2(activity.context, "company_type", "1"))) {
                          if (choices != null && choices.size() > 0) {
                              MinimaxBean minimaxBean = choices.get(0);
                              if (minimaxBean != null) {
                                  String createTime2 = DateUtils.getCurrentDate(timeFormat);
                                  chatInfoBean = new ChatInfoBean(activity.chatId, activity.oppositeId, msgId, "1", "1", minimaxBean.getText(), "0", createTime2);
                              }
                          } else {
                              ToastUtils.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                          }
                      } else if ("2".equals(PreferenceStore.getString2(activity.context, "company_type", "1"))) {
                          if (openaiChoices != null && openaiChoices.size() > 0) {
                              ChatChoiceBean chatChoiceBeanOpenai = openaiChoices.get(0);
                              if (chatChoiceBeanOpenai != null) {
                                  ChatMessage chatMessage = chatChoiceBeanOpenai.getMessage();
                                  if (chatMessage != null) {
                                      String createTime1 = DateUtils.getCurrentDate(timeFormat);
                                      chatInfoBean = new ChatInfoBean(activity.chatId, activity.oppositeId, msgId, "1", "1", chatMessage.getContent(), "0", createTime1);
                                  }
                              }
                          } else {
                              ToastUtils.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                          }
                      } else if ("3".equals(PreferenceStore.getString2(activity.context, "company_type", "1"))) {
                          // Providers 3 and 4 deliver a plain string, and TextUtils.isEmpty treats
                          // both null and "" as no reply.
                          if (!TextUtils.isEmpty(xunfeixhChoices)) {
                              String createTime1 = DateUtils.getCurrentDate(timeFormat);
                              chatInfoBean = new ChatInfoBean(activity.chatId, activity.oppositeId, msgId, "1", "1", xunfeixhChoices, "0", createTime1);
                          } else {
                              ToastUtils.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                          }
                      } else if ("4".equals(PreferenceStore.getString2(activity.context, "company_type", "1"))) {
                          if (!TextUtils.isEmpty(baiduebChoices)) {
                              String createTime1 = DateUtils.getCurrentDate(timeFormat);
                              chatInfoBean = new ChatInfoBean(activity.chatId, activity.oppositeId, msgId, "1", "1", baiduebChoices, "0", createTime1);
                          } else {
                              ToastUtils.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                          }
                      }

                      // The footer is removed and the list refreshed even when no reply was added,
                      // so every non-null response takes the footer down.
                      activity.chatAdapter.removeFooterView(activity.footerView);
                          if (chatInfoBean != null) {
                              activity.chatList.add(chatInfoBean);
                          }
                      activity.chatAdapter.showFooter = true;
                      activity.chatAdapter.notifyDataSetChanged();
                      activity.scrollToBottom(activity.chatList.size());
                      // This is posted for every non-null response, including rejected ones.
                      EventBus.getDefault().post(new RefreshRecordEvent("chat"));
                  }
            }
        }
    }
}
