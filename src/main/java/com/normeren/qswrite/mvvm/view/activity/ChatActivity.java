/*
 * Runs one chat screen with a bot. It loads the bot's info and pages of the conversation history
 * through Retrofit and RxJava into WritingViewModel, and streams each reply through an OkHttp
 * event source into WriteViewModel. The observers registered in initViewModel are each handed this
 * activity and a case index. Because the fields are public and mutable, state such as chatList,
 * currentPage, noMoreData and responseBuilder can be read and changed by those helpers. Both view
 * models must be set by initViewModel before initData builds its request callbacks, or those
 * callbacks receive null. The list footer acts as a typing indicator, with three animated dots
 * while waiting and a PrinterEditText for the reply.
 */
package com.normeren.qswrite.mvvm.view.activity;

import io.reactivex.functions.Function;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LifecycleScopes;
import app.api.RetrofitProvider;


import app.callback.ActionListener;
import app.callback.ChatCallback;
import app.callback.ChatObserver;
import app.callback.ChatObserver2;
import app.callback.ChatObserver3;
import app.callback.SwitchListener;

import app.click.ClickDispatcher;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.model.ChatInfoBean;
import com.normeren.qswrite.mvvm.model.ChatMessage;
import com.normeren.qswrite.mvvm.model.MinimaxMessage;
import com.normeren.qswrite.mvvm.view.adapter.ChatAdapter;
import com.normeren.qswrite.mvvm.view.adapter.IssueAdapter;
import com.normeren.qswrite.widget.PrinterEditText;
import com.google.gson.Gson;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import databinding.ActivityChatBinding;


import app.util.MapUtils;
import app.view.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;



import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.ui.ToastUtils;

import app.util.DateUtils;
import util.ListenerRegistry;
import app.util.PreferenceStore;

import app.request.ActionSuccessCallback;
import app.request.ChatInfoCallback;
import app.request.ReplyStreamListener;
import app.request.SmartInfoCallback;
import app.request.WriteViewModel;
import app.request.WritingViewModel;
import app.callback.ApiResponseParser;
import app.click.DelayedCallback;

public class ChatActivity extends BaseActivity<ActivityChatBinding> implements OnRefreshListener {
    public static final int unusedIndex = 0;
    public WritingViewModel chatViewModel;
    public RecyclerView issueRecyclerView;
    public LinearLayoutManager layoutManager;
    public ChatAdapter chatAdapter;
    public IssueAdapter issueAdapter;
    public ArrayList<ChatInfoBean> chatList = new ArrayList<>();
    /**
     * Starts at 1 and only grows, through onRefresh, so each pull-down asks for the next page of
     * 100 rows (pageSize).
     */
    public int currentPage = 1;
    public int pageSize = 100;
    /**
     * Both come from the launching intent; oppositeId is sent as smartid and oppositeid, chatId as
     * chatid.
     */
    public String oppositeId, chatId;
    /**
     * Holds "1" until initData reads the company_type preference; it is sent as companytype with
     * every stream request.
     */
    public String companyType = "1";
    /**
     * The five history lists match company_type values "0" to "4". buildChatHistory replaces only
     * the list that matches, while sendMessageStream sends all five.
     */
    public ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    public ArrayList<MinimaxMessage> minimaxMessages = new ArrayList<>();
    public ArrayList<ChatMessage> openaiMessages = new ArrayList<>();
    public ArrayList<ChatMessage> iflytekMessages = new ArrayList<>();
    public ArrayList<ChatMessage> baiduebMessages = new ArrayList<>();
    /**
     * Cleared to "" by sendUserMessage and sent as reloadmsgid with each stream request.
     */
    public String reloadMsgId = "";
    public TextView headerTitle;
    public View headerView;
    public String nickName;
    /**
     * Replaced with a new, empty builder at the start of every sendMessageStream call.
     */
    public StringBuilder responseBuilder;
    public WriteViewModel gptViewModel;
    public PrinterEditText inputEditText;
    public ImageView loadingDot1;
    public ImageView loadingDot2;
    public ImageView loadingDot3;
    /**
     * buildChatHistory and sendUserMessage both read its current value, so it must hold the user's
     * text before either one runs.
     */
    public String inputText = "";
    /**
     * Maps each dot to its animation so that onDestroy can stop all three.
     */
    public HashMap<ImageView, AnimationDrawable> loadingAnimations;
    /**
     * Starts false. Once it is true, onRefresh stops asking for pages and marks the layout as
     * having no more data.
     */
    public boolean noMoreData;
    public View footerView;
    public TextView thinkingText;

    @Override
    public final ActivityChatBinding createBinding() {
        // Looks up each required child in turn. Before each lookup, id is set to the view being
        // checked, so when a lookup returns null the code below reports that exact view's resource
        // name.
        View view = getLayoutInflater().inflate(2131427358, null, false);
        int id = 2131230902;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131230902, view);
        if (contentLayout != null) {
            id = 2131230979;
            EditText inputEdit = (EditText) ViewFinder.findChildViewById(2131230979, view);
            if (inputEdit != null) {
                id = 2131231090;
                ImageView sendButton = (ImageView) ViewFinder.findChildViewById(2131231090, view);
                if (sendButton != null) {
                    id = 2131231152;
                    // This LinearLayout must exist, but it is not passed to the binding.
                    if ((LinearLayout) ViewFinder.findChildViewById(2131231152, view) != null) {
                        id = 2131231274;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231274, view);
                        if (recyclerView != null) {
                            id = 2131231335;
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(2131231335, view);
                            if (refreshLayout != null) {
                                id = 2131231396;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(2131231396, view);
                                if (titleView != null) {
                                    return new ActivityChatBinding((LinearLayout) view, contentLayout, inputEdit, sendButton, recyclerView, refreshLayout, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one lookup returned null; id still names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        chatId = getIntent().getStringExtra("chatId");
        oppositeId = getIntent().getStringExtra("oppositeId");
        // The extra key is spelled "nikeName" and must match the key the sender uses.
        nickName = getIntent().getStringExtra("nikeName");
        // The title bar's right text starts a new conversation (onTitleRightClick).
        setTitleBar(nickName, "全新对话");
        // Falls back to "1" when the preference has never been set.
        companyType = PreferenceStore.getString2(context, "company_type", "1");
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager); // 创建线性布局管理器

        // 头部
        headerView = LayoutInflater.from(this).inflate(R.layout.item_chat_header, binding.recyclerView, false);
        headerTitle = headerView.findViewById(R.id.chat_header_title);
        issueRecyclerView = (RecyclerView) headerView.findViewById(R.id.recycler_iss);

        //底部
        footerView = LayoutInflater.from(this).inflate(R.layout.item_loading_footer, binding.recyclerView, false);
        inputEditText = footerView.findViewById(R.id.edit_query);
        thinkingText = footerView.findViewById(R.id.nickname_tv);
        loadingDot1 = footerView.findViewById(R.id.loading_dot_1);
        loadingDot2 = footerView.findViewById(R.id.loading_dot_2);
        loadingDot3 = footerView.findViewById(R.id.loading_dot_3);
        // The casts assume each dot's drawable is an AnimationDrawable; any other drawable throws
        // ClassCastException. The animations start now, even though the footer is not yet shown.
        AnimationDrawable loadingAnimation1 = (AnimationDrawable) loadingDot1.getDrawable();
        loadingAnimation1.start();
        AnimationDrawable loadingAnimation2 = (AnimationDrawable) loadingDot2.getDrawable();
        loadingAnimation2.start();
        AnimationDrawable loadingAnimation3 = (AnimationDrawable) loadingDot3.getDrawable();
        loadingAnimation3.start();
        loadingAnimations = new HashMap<>();
        loadingAnimations.put(loadingDot1, loadingAnimation1);
        loadingAnimations.put(loadingDot2, loadingAnimation2);
        loadingAnimations.put(loadingDot3, loadingAnimation3);

        issueRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        issueAdapter = new IssueAdapter();
        issueRecyclerView.setAdapter(issueAdapter);

        // The adapter wraps chatList itself. Adding to chatList and then calling
        // notifyDataSetChanged updates the screen, which is what sendUserMessage does.
        chatAdapter = new ChatAdapter(chatList);
        chatAdapter.setHeaderView(headerView);
        binding.recyclerView.setAdapter(chatAdapter);

        // 初始化对话内容
        HashMap map = MapUtils.mapOf("smartid", oppositeId);
        Observable<ResponseBody> source = RetrofitProvider.getService().getSmartInfo(map);
        Function<ResponseBody, Object> mapper = new ApiResponseParser(11);
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        SmartInfoCallback observer = new SmartInfoCallback(chatViewModel, chatViewModel);
        observable.as(scope).subscribe(observer);
        // The first page of history is requested right after the info request, without waiting for
        // it.
        loadChatMessages();
    }

    @Override
    public final void initListeners() {
        // Registers a ChatCallback under this activity; onDestroy unregisters it.
        ListenerRegistry.register(this, new ChatCallback(this));

        // Load-more is turned off, so pull-down refresh is the only gesture, and onRefresh uses it
        // to fetch further history pages.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only for non-empty text. For example, when
                // sendUserMessage clears the field, this branch runs and disables the button
                // again.
                if (s.length() > 0) {
                    binding.sendButton.setImageResource(R.mipmap.bg_send_btn_to);
                    binding.sendButton.setEnabled(true);
                } else {
                    binding.sendButton.setImageResource(R.mipmap.bg_send_btn);
                    binding.sendButton.setEnabled(false);
                }
                // This fires on every edit, including the programmatic clear after sending.
                ViewFinder.trackEvent("输入文本框");
            }
        });

        // Clicks on these three views inside chat items go to ActionListener case 1.
        chatAdapter.addChildClickViewIds(R.id.continue_answer, R.id.retry_answer, R.id.reload_answer);
        chatAdapter.setOnItemChildClickListener(new ActionListener(1, this));
        issueAdapter.setOnItemClickListener(new SwitchListener(0, this));
        binding.sendButton.setOnClickListener(new ClickDispatcher(4, this));
    }

    @Override
    public final void initViewModel() {
        // Both view models come from this activity's own ViewModelStore, so they live as long as
        // that store does.
        chatViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WritingViewModel.class);
        gptViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WriteViewModel.class);

        // The same observer classes are reused with different indexes; the index chooses how each
        // LiveData is handled.
        chatViewModel.smartInfo.observe(this, new ChatObserver(this, 0));
        chatViewModel.chatInfo.observe(this, new ChatObserver2(this, 0));
        chatViewModel.workSaved.observe(this, new ChatObserver3(this, 0));
        chatViewModel.errorData.observe(this, new ChatObserver(this, 1));
        chatViewModel.loadingData.observe(this, new ChatObserver2(this, 1));
        gptViewModel.sendMsgResult.observe(this, new ChatObserver3(this, 1));
        gptViewModel.streamReplyResult.observe(this, new ChatObserver(this, 2));
        gptViewModel.errorData.observe(this, new ChatObserver2(this, 2));
        // ReplyStreamListener posts TRUE to loadingData when the stream closes.
        gptViewModel.loadingData.observe(this, new ChatObserver2(this, 1));
    }

    @Override
    public void onTitleRightClick() {
        retryLastMessage();
    }

    /**
     * Acts only when the last item in chatList has lastmsgtag "0" and sendmsgtype "1". An empty
     * list or any other tags sends nothing. Otherwise it posts messageAction with that item's
     * msgid, maps the response with DelayedCallback case 24, and hands the result to
     * ActionSuccessCallback.
     */
    public final void retryLastMessage() {
        if(chatList!=null && chatList.size() > 0){
            ChatInfoBean bean = chatList.get(chatList.size() - 1);
            if ("0".equals(bean.getLastmsgtag()) && "1".equals(bean.getSendmsgtype())) {
                String msgId = bean.getMsgid(); //并非reloadmsgid
                HashMap map = MapUtils.mapOf("msgid", msgId);
                Observable<ResponseBody> source = RetrofitProvider.getService().messageAction(map);
                Function<ResponseBody, Object> mapper = new DelayedCallback(24);
                Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
                ActionSuccessCallback observer = new ActionSuccessCallback(chatViewModel, chatViewModel);
                observable.as(scope).subscribe(observer);
                ViewFinder.trackEvent("全新对话");
            }
        }
    }

    /**
     * Reads company_type again for every branch instead of using companyType. The matching list is
     * replaced by a new list holding just one user entry with inputText. A value outside "0" to
     * "4" changes no list, and the other four lists keep their old contents.
     */
    public final void buildChatHistory() {
        if ("0".equals(PreferenceStore.getString2(context, "company_type", "1"))) {
            chatMessages = new ArrayList<>();
            chatMessages.add(new ChatMessage("user", inputText));
            new Gson().toJson(chatMessages);
        } else if ("1".equals(PreferenceStore.getString2(context, "company_type", "1"))) {
            minimaxMessages = new ArrayList<>();
            minimaxMessages.add(new MinimaxMessage("USER", inputText));
            new Gson().toJson(minimaxMessages);
        } else if ("2".equals(PreferenceStore.getString2(context, "company_type", "1"))) {
            openaiMessages = new ArrayList<>();
            openaiMessages.add(new ChatMessage("user", inputText));
            new Gson().toJson(openaiMessages);
        } else if ("3".equals(PreferenceStore.getString2(context, "company_type", "1"))) {
            iflytekMessages = new ArrayList<>();
            iflytekMessages.add(new ChatMessage("user", inputText));
            new Gson().toJson(iflytekMessages);
        } else if ("4".equals(PreferenceStore.getString2(context, "company_type", "1"))) {
            baiduebMessages = new ArrayList<>();
            baiduebMessages.add(new ChatMessage("user", inputText));
            new Gson().toJson(baiduebMessages);
        }
    }

    // 加载聊天信息
    public final void loadChatMessages() {
        // The endtime sent is the current clock plus 2000 ms, formatted with the ALL_TIME pattern.
        String c = DateUtils.format(System.currentTimeMillis() + 2000L, DateUtils.Pattern.ALL_TIME);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("rows", pageSize);
        map.put("chatid", chatId);
        map.put("endtime", c);
        Observable<ResponseBody> source = RetrofitProvider.getService().getChatInfoList(map);
        // ApiResponseParser case 5 maps the page, and ChatInfoCallback passes it to chatViewModel.
        Function<ResponseBody, Object> mapper = new ApiResponseParser(5);
        Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> scope = LifecycleScopes.create(this);
        ChatInfoCallback observer = new ChatInfoCallback(chatViewModel, chatViewModel);
        observable.as(scope).subscribe(observer);
    }

    // 发送用户消息
    public final void sendUserMessage() {
        // 发送消息
        reloadMsgId = "";
        // The local message id is the encoded current time in milliseconds.
        String msgId = ViewFinder.encode(String.valueOf(System.currentTimeMillis()));
        String sendTime = DateUtils.getCurrentDate(DateUtils.Pattern.ALL_TIME);
        ChatInfoBean chatInfoBean = new ChatInfoBean(chatId, oppositeId, msgId, "2", "1", inputText, "0", sendTime);
        // The user's message is shown at once, before any server reply arrives.
        chatList.add(chatInfoBean);
        // 模拟机器人应答
        showThinkingState();
        chatAdapter.notifyDataSetChanged();
        scrollToBottom(chatList.size());
        // Clearing the field runs afterTextChanged, which disables the send button.
        binding.inputEdit.setText("");
    }

    public final void sendMessageStream() {
        responseBuilder = new StringBuilder();
        // Starts from the common request parameters and adds the chat fields. All five history
        // lists are sent, whatever companyType is.
        HashMap map = WriteViewModel.commonParams();
        map.put("chatid", chatId);
        map.put("oppositeid", oppositeId);
        map.put("companytype", companyType);
        map.put("chatMessages", chatMessages);
        map.put("minimaxMessages", minimaxMessages);
        map.put("openaiMessages", openaiMessages);
        map.put("iflytekMessages", iflytekMessages);
        map.put("baiduebMessages", baiduebMessages);
        map.put("reloadmsgid", reloadMsgId);
        map.put("stream", Boolean.TRUE);
        // The whole map is serialized to JSON and passed through ToastUtils.encode, then sent as a
        // form-urlencoded body.
        String content = ToastUtils.encode(new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), content);
        // The Accept text/event-stream header asks for a server-sent event stream. The server root
        // comes from RetrofitProvider.serverRoot, with a default address.
        Request request = new Request.Builder().url(RetrofitProvider.serverRoot("https://chat.example") + "/v2app/gpt/chatinfo/sendmsg")
                .addHeader("Accept", "text/event-stream").post(body).build();
        // ReplyStreamListener posts the stream events into gptViewModel, where the observers set
        // up in initViewModel receive them.
        gptViewModel.eventSourceFactory.newEventSource(request, new ReplyStreamListener(gptViewModel));
    }

    public final void showThinkingState() {
        loadingDot1.setVisibility(View.VISIBLE);
        loadingDot2.setVisibility(View.VISIBLE);
        loadingDot3.setVisibility(View.VISIBLE);
        // Hides the reply field and resets its typing state: the print index goes back to 0, the
        // text is cleared and any pending printRunnable is removed. This stops a previous reply's
        // typing from continuing into the new one.
        inputEditText.setVisibility(View.GONE);
        inputEditText.printIndex = 0;
        inputEditText.setText(null, TextView.BufferType.NORMAL);
        inputEditText.removeCallbacks(inputEditText.printRunnable);
        thinkingText.setText("思考中...");
        // Attaches the footer, so the dots and the "thinking..." label appear under the newest
        // message.
        chatAdapter.setFooterView(footerView);
    }

    @Override
    public final void onDestroy() {
        // Stops all three dot animations before unregistering the callback and handing off to
        // super.onDestroy.
        if (loadingAnimations != null) {
            for (Map.Entry<ImageView, AnimationDrawable> entry : loadingAnimations.entrySet()) {
                if (entry != null) {
                    entry.getValue().stop();
                }
            }
        }
        ListenerRegistry.unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        // Ends the refresh indicator after 1000 ms, whatever the request's outcome.
        binding.refreshLayout.finishRefresh(1000);
        if (!noMoreData) {
            // Pulling down asks for the next page; for example, page 1 becomes 2 and requests rows
            // 101 to 200.
            currentPage++;
            loadChatMessages();
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    public final void scrollToBottom(int position) {
        // The position given is an adapter position passed straight to the recycler view.
        binding.recyclerView.scrollToPosition(position);
    }
}
