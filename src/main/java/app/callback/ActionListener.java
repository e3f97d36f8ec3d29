/*
 * Routes callbacks from many screens through one class. The constructor stores a type code and a
 * target object, and each interface method casts the target to the screen it expects. The two
 * list-click methods switch on the type to pick the screen. The share, answer, OAID, timer, FFmpeg
 * and okhttp callbacks ignore the type, and each assumes one fixed target class. No state is kept
 * here beyond the two final fields: every change lands on fields of the target, and the handler
 * then refreshes that target's adapter or views. A type and target that don't match throw a
 * ClassCastException at the cast.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import app.view.ViewFinder;
import app.article.AideFragment;
import app.article.AudioTranscribeFragment;
import app.article.ResultTask;
import databinding.BatchAideBinding;
import app.databinding.CreateDetailsBinding;
import databinding.KeywordInputBinding;
import app.binding.ModifyInputBinding;
import app.dialog.AnswerPickerFragment;
import app.dialog.CouponFragment;
import app.dialog.NumWordsDialogFragment;
import app.dialog.ToneSelectFragment;
import app.ui.ToastUtils;
import app.util.DurationCountdownTimer;
import app.util.PreferenceStore;
import app.util.DateUtils;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.AnswerResponse;
import com.normeren.qswrite.mvvm.model.ChatInfoBean;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.model.ChatMessage;
import com.normeren.qswrite.mvvm.model.CoverBean;
import com.normeren.qswrite.mvvm.model.MinimaxMessage;
import com.normeren.qswrite.mvvm.model.ReportResponse;
import com.normeren.qswrite.mvvm.model.ReportTagBean;
import com.normeren.qswrite.mvvm.model.VipPriceModel;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportListActivity;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ActionListener implements
        OnItemClickListener,
        OnItemChildClickListener,
        AnswerPickerFragment.OnAnswerClickListener,
        io.reactivex.functions.Consumer<Object>, ToneSelectFragment.ToneSelectListener,
        OnGetOaidListener,
        DurationCountdownTimer.OnTimerFinishListener, FFmpegSessionCompleteCallback,
        EventListener.Factory {
    // Selects which screen's callback this instance serves.
    public final int type;
    /**
     * Screen object the callbacks act on. Its runtime class must match the class that the type
     * code or the callback method casts it to.
     */
    public final Object target;

    public ActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Shares the saved image to a WeChat chat.
    @Override
    public void accept(Object o) {
        PopularizeActivity activity = (PopularizeActivity) this.target;

        // The loading indicator is dismissed first, so it goes away even when WeChat is missing
        // and the method returns early.
        ToastUtils.dismissLoading();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity.context, BaseApplication.wxAppId);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity.context, "您还没有安装微信");
            return;
        }
        try {
            // pendingNote is opened as a file path. If the file is missing, the
            // FileNotFoundException is only printed and nothing is shared.
            FileInputStream inputStream = new FileInputStream(activity.pendingNote);
            Bitmap originalBitmap;
            // The inner finally closes the stream whether or not decoding succeeds. A failure to
            // close is printed and does not stop the share.
            try {
                originalBitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            WXImageObject imgObj = new WXImageObject(originalBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The 150x150 thumbnail must be made before the original is recycled, because
            // createScaledBitmap reads the original's pixels. The fixed size ignores aspect ratio,
            // so a non-square image is stretched in the thumbnail.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(originalBitmap, 150, 150, true);
            originalBitmap.recycle();
            msg.setThumbImage(thumbBmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag lets the SDK's response be matched back to this request.
            req.transaction = "img";
            req.message = msg;
            // WXSceneSession sends the image to a single chat rather than to the timeline or
            // favorites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnswerClick(AnswerResponse answer) {
        // Works only with a CreateDetailsActivity target. It keeps the picked answer and its
        // company type on the activity, then shows the company name in the details binding.
        CreateDetailsActivity activity = (CreateDetailsActivity) this.target;
        activity.selectedAnswer = answer;
        activity.companyType = answer.getCompanytype();
        ((CreateDetailsBinding) activity.binding).companyNameText.setText(activity.selectedAnswer.getCompanyname());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 handles the continue, retry and reload buttons in a chat. Every other type is
        // treated as the like button on an AideFragment list.
        switch (this.type) {
            case 1:
                ChatActivity chatActivity = (ChatActivity) this.target;
                // Both chat buttons act on the last message in chatList, so a null or empty list
                // makes the click do nothing.
                if (chatActivity.chatList != null && chatActivity.chatList.size() > 0) {
                    ChatInfoBean chatInfoBean = (ChatInfoBean) chatActivity.chatList.get(chatActivity.chatList.size() - 1);
                    if (chatInfoBean != null) {
                        int id = view.getId();
                        // Continue keeps the current answer. reloadMsgId is cleared, then a user
                        // message with the follow-up prompt is appended with a fresh encoded
                        // timestamp id and the current time text. The thinking state is shown and
                        // the list scrolls to its new end.
                        if (id == R.id.continue_answer) {
                            chatActivity.reloadMsgId = "";
                            String formatted = ViewFinder.encode(String.valueOf(System.currentTimeMillis()));
                            String timeText = DateUtils.getCurrentDate(DateUtils.Pattern.ALL_TIME);
                            chatActivity.chatList.add(new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, formatted, "2", "1", "请继续回答", "0", timeText));
                            chatActivity.showThinkingState();
                            chatActivity.chatAdapter.notifyDataSetChanged();
                            chatActivity.scrollToBottom(chatActivity.chatList.size());

                            // The stored company_type, default "1", picks which message list is
                            // rebuilt. Each list holds exactly three turns: the original input,
                            // the last reply and the follow-up prompt. A value outside 0 to 4
                            // rebuilds no list, but sendMessageStream is still called.
                            String companyType = PreferenceStore.getString2(chatActivity.context, "company_type", "1");
                            if ("0".equals(companyType)) {
                                chatActivity.chatMessages = new ArrayList<>();
                                chatActivity.chatMessages.add(new ChatMessage("user", chatActivity.inputText));
                                chatActivity.chatMessages.add(new ChatMessage("assistant", chatInfoBean.getMsgtext()));
                                chatActivity.chatMessages.add(new ChatMessage("user", "请继续回答"));
                                new Gson().toJson(chatActivity.chatMessages);
                            } else if ("1".equals(companyType)) {
                                chatActivity.minimaxMessages = new ArrayList<>();
                                chatActivity.minimaxMessages.add(new MinimaxMessage("USER", chatActivity.inputText));
                                chatActivity.minimaxMessages.add(new MinimaxMessage("BOT", chatInfoBean.getMsgtext()));
                                chatActivity.minimaxMessages.add(new MinimaxMessage("USER", "请继续回答"));
                                new Gson().toJson(chatActivity.minimaxMessages);
                            } else if ("2".equals(companyType)) {
                                chatActivity.openaiMessages = new ArrayList<>();
                                chatActivity.openaiMessages.add(new ChatMessage("user", chatActivity.inputText));
                                chatActivity.openaiMessages.add(new ChatMessage("assistant", chatInfoBean.getMsgtext()));
                                chatActivity.openaiMessages.add(new ChatMessage("user", "请继续回答"));
                                new Gson().toJson(chatActivity.openaiMessages);
                            } else if ("3".equals(companyType)) {
                                chatActivity.iflytekMessages = new ArrayList<>();
                                chatActivity.iflytekMessages.add(new ChatMessage("user", chatActivity.inputText));
                                chatActivity.iflytekMessages.add(new ChatMessage("assistant", chatInfoBean.getMsgtext()));
                                chatActivity.iflytekMessages.add(new ChatMessage("user", "请继续回答"));
                                new Gson().toJson(chatActivity.iflytekMessages);
                            } else if ("4".equals(companyType)) {
                                chatActivity.baiduebMessages = new ArrayList<>();
                                chatActivity.baiduebMessages.add(new ChatMessage("user", chatActivity.inputText));
                                chatActivity.baiduebMessages.add(new ChatMessage("assistant", chatInfoBean.getMsgtext()));
                                chatActivity.baiduebMessages.add(new ChatMessage("user", "请继续回答"));
                                new Gson().toJson(chatActivity.baiduebMessages);
                            }
                            chatActivity.sendMessageStream();
                            ViewFinder.trackEvent("继续回答");
                        } else if (id == R.id.retry_answer || id == R.id.reload_answer) {
                            // Retry and reload store the last message's id in reloadMsgId and
                            // remove that message from the list. buildChatHistory runs only after
                            // the removal and before the stream is sent again.
                            chatActivity.reloadMsgId = chatInfoBean.getMsgid();
                            chatActivity.chatList.remove(chatInfoBean);

                            chatActivity.showThinkingState();
                            chatActivity.chatAdapter.notifyDataSetChanged();
                            chatActivity.scrollToBottom(chatActivity.chatList.size());
                            chatActivity.buildChatHistory();
                            chatActivity.sendMessageStream();
                            ViewFinder.trackEvent("重新回答");
                        }
                    }
                }

                return;
            default:
                // Only the like button reacts. A user who is not logged in is sent to login
                // instead of having the like request made for the clicked item's smartid.
                AideFragment fragment = (AideFragment) this.target;
                AideResponse itemData = (AideResponse) adapter.getData().get(position);
                if (view.getId() == R.id.action_like) {
                    if (!fragment.isLoggedIn()) {
                        fragment.goToLogin();
                    } else {
                        fragment.requestAideInfo(itemData.getSmartid(), itemData.isLike(), true);
                    }
                }
                return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Counter used only by the report-tag case below.
        int index = 0;
        switch (this.type) {
            case 0:
                BatchAideActivity context = (BatchAideActivity) this.target;
                // An empty list or an out-of-range position is ignored. Otherwise the item's
                // selected flag flips, and selectedList gains or loses it to match; the contains
                // check keeps removal harmless if the item is absent.
                if (context.dataList.size() != 0 && position >= 0 && position < context.dataList.size()) {
                    context.chatListBean = (ChatListBean) adapter.getData().get(position);
                    if (context.chatListBean.isSelected()) {
                        context.chatListBean.setSelected(false);
                        if (context.selectedList.contains(context.chatListBean)) {
                            context.selectedList.remove(context.chatListBean);
                        }
                    } else {
                        context.chatListBean.setSelected(true);
                        context.selectedList.add(context.chatListBean);
                    }
                    // The select-all button is marked only when the counts match. For example, 5
                    // of 5 selected sets it, and 4 of 5 clears it.
                    if (context.selectedList.size() == context.dataList.size()) {
                        ((BatchAideBinding) context.binding).selectAllButton.setSelected(true);
                    } else {
                        ((BatchAideBinding) context.binding).selectAllButton.setSelected(false);
                    }
                    context.adapter.notifyDataSetChanged();
                    return;
                }
                return;

            case 2:
                CreateAideActivity activity = (CreateAideActivity) this.target;
                if (activity.coverList.size() == 0 || position < 0 || position >= activity.coverList.size()) {
                    return;
                }
                // Single selection: only the clicked cover is marked, and every other cover is
                // cleared. Its curl is then stored as avatarUrl. Out-of-range positions return
                // before any change.
                for (int i3 = 0; i3 < activity.coverList.size(); i3++) {
                    if (i3 == position) {
                        activity.coverList.get(i3).setSelected(true);
                    } else {
                        activity.coverList.get(i3).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                activity.avatarUrl = ((CoverBean) adapter.getData().get(position)).getCurl();

                return;

            case 4:
                OpenVipActivity vipActivity = (OpenVipActivity) this.target;
                // The clicked plan's time, type and price are copied onto the activity. getRmb
                // must parse as a double, or parseDouble throws NumberFormatException.
                VipPriceModel priceModel = (VipPriceModel) adapter.getData().get(position);
                vipActivity.time = priceModel.getTime();
                vipActivity.viptype = priceModel.getViptype();
                vipActivity.price = Double.parseDouble(priceModel.getRmb());
                priceModel.getRmb();
                // Selection is exclusive across vipPrices, the same way as for covers.
                for (int i4 = 0; i4 < vipActivity.vipPrices.size(); i4++) {
                    if (i4 == position) {
                        vipActivity.vipPrices.get(i4).setSelected(true);
                    } else {
                        vipActivity.vipPrices.get(i4).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Each plan type from 1 to 4 records its own analytics event. Any other value
                // records none.
                if ("1".equals(vipActivity.viptype)) {
                    ViewFinder.trackEvent("包月会员");
                } else if ("2".equals(vipActivity.viptype)) {
                    ViewFinder.trackEvent("包季会员");
                } else if ("3".equals(vipActivity.viptype)) {
                    ViewFinder.trackEvent("包年会员");
                } else if ("4".equals(vipActivity.viptype)) {
                    ViewFinder.trackEvent("永久会员");
                }
                // With a coupon chosen, the discount applies only when the price reaches both the
                // threshold and the coupon amount. The label shows the discounted price cast to
                // int, which drops any fraction: a price of 29.9 with a coupon of 5 gives 24.9,
                // shown as 24. A valid VIP sees renewal wording, or a fixed label for the
                // permanent type.
                if (vipActivity.selectedCoupon != null) {
                    if (vipActivity.price >= vipActivity.couponThreshold && vipActivity.price >= vipActivity.couponAmount) {
                        vipActivity.selectedCoupon.setSelected(true);
                        int money = (int) (vipActivity.price - vipActivity.couponAmount);
                        if (PreferenceStore.isVipValid(vipActivity.context)) {
                            if ("4".equals(vipActivity.vipType)) {
                                vipActivity.setOrderIdText("永久会员");
                            } else {
                                vipActivity.setOrderIdText("以" + money + "元续费（优惠" + ((int) vipActivity.couponAmount) + "元)");
                            }
                        } else {
                            vipActivity.setOrderIdText("以" + money + "元开通（优惠" + ((int) vipActivity.couponAmount) + "元)");
                        }
                    } else {
                        // Below the threshold the coupon is deselected and the plain open or renew
                        // label is used.
                        vipActivity.selectedCoupon.setSelected(false);
                        if (PreferenceStore.isVipValid(vipActivity.context)) {
                            if ("4".equals(vipActivity.vipType)) {
                                vipActivity.setOrderIdText("永久会员");
                            } else {
                                vipActivity.setOrderIdText("立即续费");
                            }
                        } else {
                            vipActivity.setOrderIdText("立即开通");
                        }
                    }
                    vipActivity.couponAdapter.notifyDataSetChanged();
                    return;
                }

                // With no coupon selected, the order label is left as it was.
                return;

            case 6:
                ReportActivity activity2 = (ReportActivity) this.target;
                ReportTagBean tagBean = (ReportTagBean) adapter.getData().get(position);
                if (tagBean.isSelected()) {
                    tagBean.setSelected(false);
                } else {
                    tagBean.setSelected(true);
                }
                // selectedTags is rebuilt from scratch on every click by scanning tagList. It
                // therefore holds the stagid of every selected tag in list order, not just the one
                // clicked.
                activity2.selectedTags = new ArrayList<>();
                while (index < activity2.tagList.size()) {
                    if (activity2.tagList.get(index).isSelected()) {
                        activity2.selectedTags.add(activity2.tagList.get(index).getStagid());
                    }
                    index++;
                }

                adapter.notifyDataSetChanged();

                return;

            case 7:
                ReportListActivity activity3 = (ReportListActivity) this.target;
                ReportResponse reportResponse = (ReportResponse) adapter.getData().get(position);
                // The clicked report is serialised with Gson and passed as reportStr, together
                // with the list screen's wkId and reportType. ReportActivity therefore gets the
                // whole item as one string.
                String reportData = new Gson().toJson(reportResponse);
                Bundle bundle = new Bundle();
                bundle.putString("wkId", activity3.wkId);
                bundle.putString("reportType", activity3.reportType);
                bundle.putString("reportStr", reportData);
                activity3.openActivity(ReportActivity.class, bundle);

                return;

            case 11:
                NumWordsDialogFragment fragment3 = (NumWordsDialogFragment) this.target;
                // An in-range click stores the chosen word count, hides the input icon and tells
                // the adapter which value to highlight.
                if (fragment3.paramList.size() != 0 && position >= 0 && position < fragment3.paramList.size()) {
                    fragment3.selectedNum = (String) adapter.getData().get(position);
                    ((KeywordInputBinding) fragment3.binding).ivInputIcon.setVisibility(View.GONE);
                    fragment3.paramAdapter.setSelectedValue(fragment3.selectedNum);
                }

                return;

            default:
                ToneSelectFragment fragment4 = (ToneSelectFragment) this.target;
                // The tone picker follows the same pattern: an in-range click stores the tone,
                // hides the check icon and sets the adapter's highlighted value.
                if (fragment4.tones.size() == 0 || position < 0 || position >= fragment4.tones.size()) {
                    return;
                }
                fragment4.selectedTone = (String) adapter.getData().get(position);
                ((ModifyInputBinding) fragment4.binding).ivCheck.setVisibility(View.GONE);
                fragment4.adapter.setSelectedValue(fragment4.selectedTone);

                return;
        }
    }

    @Override
    public void onGetOaid(String oaid) {
        // runOnUiThread hands the OAID to a DispatchRunnable on the activity's UI thread. It runs
        // at once if the caller is already on that thread.
        SplashActivity activity = (SplashActivity) this.target;
        activity.runOnUiThread(new DispatchRunnable(2, activity, oaid));
    }

    /**
     * When the countdown ends, the coupon dialog is dismissed.
     */
    @Override
    public void onTimerFinish() {
        ((CouponFragment) this.target).dismiss();
    }

    @Override
    public void apply(FFmpegSession event) {
        // The completed FFmpeg session is passed to a ResultTask on the fragment's activity UI
        // thread rather than handled on the calling thread.
        AudioTranscribeFragment fragment = (AudioTranscribeFragment) this.target;
        fragment.activity.runOnUiThread(new ResultTask(4, fragment, event));
    }

    @Override
    public EventListener create(Call call) {
        // Here the target must be an okhttp EventListener; each new Call gets that same listener
        // (what okhttp's asFactory lambda returns).
        return (EventListener) this.target;
    }
}
