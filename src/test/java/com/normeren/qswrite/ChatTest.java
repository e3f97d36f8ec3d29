/*
 * Drives the assistant and chat screens end to end against the shared stub server, signed in as a
 * separate phone number in each test so that no test sees another's chats or records. Helpers sign
 * in, open the assistants tab, tap an assistant's card, follow the started activity and send
 * questions, then wait on adapter and list sizes through Backend.await, which runs the main looper
 * until the condition holds or ten seconds pass. Server history is checked by opening a second
 * chat screen from the same intent, and earlier messages are seeded by writing straight into the
 * server's state.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.normeren.qswrite.mvvm.model.ChatInfoBean;
import com.normeren.qswrite.mvvm.model.ChatListBean;
import com.normeren.qswrite.mvvm.view.activity.BatchAideActivity;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateAideActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.sse.EventSource;
import java.util.List;

import app.article.RecordListFragment;
import app.databinding.AideBinding;
import app.databinding.MoreOptionsBinding;
import app.dialog.BatchAideDialog;
import app.dialog.MoreOptionsFragment;
import app.request.ReplyStreamListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import stubserver.BackendServer;
import app.databinding.CreateAideBinding;
import databinding.ActivityChatBinding;
import databinding.BatchAideBinding;

/**
 * The assistants and their chats, signed in, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The main screen in use; recordsAfterChats replaces it with a freshly opened one, so
     * Screen.follow(main) in later steps looks at that newer screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server once per run and, on every call, points the app at its URL and
        // clears the cached RetrofitProvider clients so that they are built again for that URL.
        Backend.start();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    /** Signs in and opens the main screen on the assistants tab. */
    private void assistantsTab(String phone) throws Exception {
        // Signs in through the login screen with the SMS code the stub server recorded for this
        // phone, so each test has its own user.
        Backend.signIn(phone);
        main = Screen.open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_assistant);
        // The tab's list fills from a request answered on another thread; a non-null adapter alone
        // can still be empty.
        Backend.await(() -> main.assistantFragment.rightAdapter != null && !main.assistantFragment.rightAdapter.getData().isEmpty());
    }

    /** Taps the card of the assistant with the given name in its entry's grid on the assistants tab. */
    private void tapAide(String nickname) {
        // Each group is one entry row in the outer list, and its assistants are the cards of the
        // grid nested inside that row. For groups [A: x, y] and [B: z], tapping z finds g = 1, a =
        // 0, so it taps row 1 of the outer list and then card 0 of that row's grid.
        List<AideSecondResponse> groups = main.assistantFragment.rightAdapter.getData();
        for (int g = 0; g < groups.size(); g++) {
            for (int a = 0; a < groups.get(g).getList().size(); a++) {
                if (nickname.equals(groups.get(g).getList().get(a).getNickname())) {
                    View entry = Screen.row(((AideBinding) main.assistantFragment.binding).rightRecyclerView, g);
                    Screen.row((RecyclerView) entry.findViewById(R.id.item_right_recycler_view), a).performClick();
                    return;
                }
            }
        }
        // A name that is not in any group fails the test here instead of letting a later wait time
        // out.
        throw new AssertionError("not listed: " + nickname);
    }

    /**
     * Returns the first listed assistant with this name, or null while the list does not hold it
     * yet, which is why callers wrap it in Backend.await.
     */
    private AideResponse listedAide(String nickname) {
        for (AideSecondResponse group : main.assistantFragment.rightAdapter.getData()) {
            for (AideResponse a : group.getList()) {
                if (nickname.equals(a.getNickname())) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Signs in and taps the assistant with the given name on the assistants tab. */
    private ChatActivity openChat(String phone, String nickname) throws Exception {
        assistantsTab(phone);
        tapAide(nickname);
        // peek leaves the started intent in place so that Screen.follow can still take it.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChatActivity chat = (ChatActivity) Screen.follow(main);
        // The sample questions arrive with the assistant's intro; once they are shown, the screen
        // has loaded.
        Backend.await(() -> chat.issueAdapter.getData().size() > 0);
        return chat;
    }

    /** Types a question, taps send and waits for the stream's end. */
    private static void ask(ChatActivity chat, String question) throws Exception {
        // A sent question adds two entries, the question and the answer, and the answer is
        // complete only once the adapter's footer is gone again; waiting on the count alone could
        // return while the reply is still streaming.
        int before = chat.chatList.size();
        ((ActivityChatBinding) chat.binding).inputEdit.setText(question);
        ((ActivityChatBinding) chat.binding).sendButton.performClick();
        Backend.await(() -> chat.chatList.size() == before + 2 && !chat.chatAdapter.hasFooterLayout());
    }

    /** Taps a view of the last row of the chat. */
    private static void tapLastRow(ChatActivity chat, int id) {
        // The intro header comes first, so the last row's position is the number of messages.
        Screen.row(((ActivityChatBinding) chat.binding).recyclerView, chat.chatList.size()).findViewById(id).performClick();
    }

    /**
     * A second screen opened from the same intent starts with no list in memory, so what it shows
     * is what the server kept; each entry is rendered as "sendmsgtype:msgtext".
     */
    private static List<String> serverHistory(ChatActivity chat) throws Exception {
        ChatActivity again = Screen.open(ChatActivity.class, chat.getIntent());
        Backend.await(() -> !again.chatList.isEmpty());
        List<String> texts = new java.util.ArrayList<>();
        for (ChatInfoBean bean : again.chatList) {
            texts.add(bean.getSendmsgtype() + ":" + bean.getMsgtext());
        }
        return texts;
    }

    @Test
    public void anAssistantIsCreatedWithAnUploadedCoverAndThenListed() throws Exception {
        // The first cover request must be answered before the form can be used, so the test waits
        // for at least one listed cover.
        assistantsTab("15200000001");
        ((AideBinding) main.assistantFragment.binding).searchLayout.performClick();
        CreateAideActivity create = (CreateAideActivity) Screen.follow(main);
        CreateAideBinding form = (CreateAideBinding) create.binding;
        Backend.await(() -> create.coverAdapter.getData().size() > 0);
        // A local image instead of the listed covers.
        Screen.tapAllowingStorage(create, form.actionLayout::performClick);
        // Tapping the action area must have asked for a picture through ACTION_PICK; that intent
        // is answered below as the gallery would be.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer: a picture it holds.
        Uri image = Screen.pickedImage("cover.png");
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        form.nicknameInput.setText("周报助手");
        // Tapping actionText fills the description without typing; completing the form before it
        // is filled would be refused.
        form.actionText.performClick();
        Backend.await(() -> form.descriptionInput.getText().length() > 0);
        form.completeButton.performClick();
        Backend.await(create::isFinishing);
        assertEquals(create.getString(R.string.ai_success), ShadowToast.getTextOfLatestToast());
        Backend.await(() -> listedAide("周报助手") != null);
        // An avatar under /files/uploads/ shows that the picked local image was uploaded and used,
        // not one of the listed covers.
        assertTrue(listedAide("周报助手").getAvatar().contains("/files/uploads/"));
    }

    @Test
    public void anAssistantNeedsANameAndADescriptionAndKeepsTheListedCoverPicked() throws Exception {
        assistantsTab("15200000012");
        ((AideBinding) main.assistantFragment.binding).searchLayout.performClick();
        CreateAideActivity create = (CreateAideActivity) Screen.follow(main);
        CreateAideBinding form = (CreateAideBinding) create.binding;
        // Row 2 is tapped below, so at least three covers must be listed.
        Backend.await(() -> create.coverAdapter.getData().size() > 2);
        // The name is checked first and then the description, each with its own toast, and nothing
        // is sent until both are filled.
        form.completeButton.performClick();
        assertEquals(create.getString(R.string.name_hint), ShadowToast.getTextOfLatestToast());
        form.nicknameInput.setText("读书助手");
        form.completeButton.performClick();
        assertEquals(create.getString(R.string.desc_hint), ShadowToast.getTextOfLatestToast());
        form.descriptionInput.setText("陪你写读书笔记");
        Screen.row(form.coverRecycler, 2).performClick();
        // The cover of the tapped row must become the new assistant's avatar as it is.
        String cover = create.coverAdapter.getData().get(2).getCurl();
        form.completeButton.performClick();
        Backend.await(() -> listedAide("读书助手") != null);
        assertEquals(cover, listedAide("读书助手").getAvatar());
    }

    @Test
    public void aChatShowsTheIntroAndStreamsTheAnswerToItsEnd() throws Exception {
        ChatActivity chat = openChat("15200000002", "写作教练");
        assertEquals("把你的题目或草稿发给我", chat.headerTitle.getText().toString());
        assertEquals(2, chat.issueAdapter.getData().size());
        ask(chat, "帮我写一段开场白。要简短");
        // Index 0 holds the question and index 1 the answer, and an answer's sendmsgtype is "1".
        ChatInfoBean answer = chat.chatList.get(1);
        assertEquals("1", answer.getSendmsgtype());
        assertTrue(answer.getMsgtext(), answer.getMsgtext().contains("要简短"));
        // A sample question is sent as if typed.
        Screen.row(((ActivityChatBinding) chat.binding).recyclerView, 0);
        // Tapping a sample question sends it like a typed one, adding a question and an answer, so
        // the list goes from 2 to 4.
        Screen.row(chat.issueRecyclerView, 0).performClick();
        Backend.await(() -> chat.chatList.size() == 4 && !chat.chatAdapter.hasFooterLayout());
        assertEquals("帮我列一个演讲提纲", chat.chatList.get(2).getMsgtext());
        // The history is kept on the server.
        assertEquals(4, serverHistory(chat).size());
    }

    @Test
    public void anAnswerIsContinuedAndRetried() throws Exception {
        ChatActivity chat = openChat("15200000003", "写作教练");
        ask(chat, "写一句问候");
        // Continue sends the fixed question "请继续回答" and gets a new answer, so the list grows from
        // 2 to 4.
        tapLastRow(chat, R.id.continue_answer);
        Backend.await(() -> chat.chatList.size() == 4 && !chat.chatAdapter.hasFooterLayout());
        assertEquals("请继续回答", chat.chatList.get(2).getMsgtext());
        String replaced = chat.chatList.get(3).getMsgid();
        // Retry replaces the last answer instead of adding one, so the count stays at 4 while the
        // last msgid changes.
        tapLastRow(chat, R.id.retry_answer);
        Backend.await(() -> chat.chatList.size() == 4 && !chat.chatAdapter.hasFooterLayout());
        assertNotEquals(replaced, chat.chatList.get(3).getMsgid());
        assertEquals(chat.chatList.get(3).getMsgid(), serverHistoryLastId(chat));
    }

    /**
     * Also proves that the server replaced the retried answer instead of appending it, since it
     * must still hold exactly four messages.
     */
    private static String serverHistoryLastId(ChatActivity chat) throws Exception {
        ChatActivity again = Screen.open(ChatActivity.class, chat.getIntent());
        Backend.await(() -> !again.chatList.isEmpty());
        assertEquals(4, again.chatList.size());
        return again.chatList.get(3).getMsgid();
    }

    @Test
    public void aNewConversationMarksTheLastAnswer() throws Exception {
        ChatActivity chat = openChat("15200000004", "标题助手");
        ask(chat, "给游记起标题");
        View content = chat.binding.getRoot();
        // The title bar is found by its place in the window, two parents above the binding's root,
        // and its third child is the button that starts a new conversation.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) content.getParent().getParent()).getChildAt(0);
        titleBar.getChildAt(2).performClick();
        // Starting a new conversation marks the last answer with lastmsgtag "1"; the reopened
        // screen shows whether the server kept that mark.
        Backend.await(() -> "1".equals(chat.chatList.get(1).getLastmsgtag()));
        assertEquals("1", serverHistoryLastTag(chat));
    }

    private static String serverHistoryLastTag(ChatActivity chat) throws Exception {
        ChatActivity again = Screen.open(ChatActivity.class, chat.getIntent());
        Backend.await(() -> !again.chatList.isEmpty());
        return again.chatList.get(again.chatList.size() - 1).getLastmsgtag();
    }

    @Test
    public void pastTheFreeQuestionsTheVipOfferOpens() throws Exception {
        ChatActivity chat = openChat("15200000005", "邮件助手");
        // Five questions are answered in full; the sixth, sent without waiting, is refused and
        // opens the VIP offer dialog instead.
        for (int k = 0; k < 5; k++) {
            ask(chat, "第" + k + "个问题");
        }
        ((ActivityChatBinding) chat.binding).inputEdit.setText("再问一个");
        ((ActivityChatBinding) chat.binding).sendButton.performClick();
        Backend.await(() -> Screen.texts(chat).contains("[dialog OpenVipDialogFragment]"));
    }

    @Test
    public void aSensitiveQuestionGetsNoAnswerButAToast() throws Exception {
        ChatActivity chat = openChat("15200000006", "写作教练");
        int before = chat.chatList.size();
        ((ActivityChatBinding) chat.binding).inputEdit.setText("怎么赌博");
        ((ActivityChatBinding) chat.binding).sendButton.performClick();
        Backend.await(() -> !chat.chatAdapter.hasFooterLayout());
        // Only the question was added: the sensitive question gets a toast and no answer entry.
        assertEquals(before + 1, chat.chatList.size());
        assertEquals("您的提问包含敏感词，请检查修改后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyQuestionIsNotSentAndABlankOneGetsAToast() throws Exception {
        ChatActivity chat = openChat("15200000007", "写作教练");
        ((ActivityChatBinding) chat.binding).sendButton.performClick();
        // An empty input sends nothing, so one pass of the looper is enough to check that no entry
        // and no footer appeared.
        ShadowLooper.idleMainLooper();
        assertTrue(chat.chatList.isEmpty());
        assertFalse(chat.chatAdapter.hasFooterLayout());
        ((ActivityChatBinding) chat.binding).inputEdit.setText("   ");
        ((ActivityChatBinding) chat.binding).sendButton.performClick();
        // Whitespace alone is not treated like empty input: it is refused with a toast instead.
        Backend.await(() -> "消息内容为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** One question in a chat with each of the named assistants, then the main screen anew. */
    private RecordListFragment recordsAfterChats(String phone, String... nicknames) throws Exception {
        // Each chat is opened from the same main screen, and a new main screen opened afterwards
        // loads the record list with one record per assistant asked.
        assistantsTab(phone);
        for (String nickname : nicknames) {
            tapAide(nickname);
            Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
            ask((ChatActivity) Screen.follow(main), "你好，" + nickname);
        }
        main = Screen.open(MainActivity.class);
        RecordListFragment records = main.homeFragment.recordFragment;
        Backend.await(() -> records.adapter != null && records.adapter.getData().size() == nicknames.length);
        return records;
    }

    /**
     * Returns -1 for a name that is not listed, which Screen.row then rejects when it is used as a
     * row.
     */
    private static int rowOf(List<ChatListBean> rows, String nickname) {
        for (int k = 0; k < rows.size(); k++) {
            if (nickname.equals(rows.get(k).getAinickname())) {
                return k;
            }
        }
        return -1;
    }

    /** Taps the more icon of a record row, then one of the options it offers. */
    private static void moreOption(RecordListFragment records, int row, boolean batch) {
        // The looper runs after each click so that the options dialog is added before it is looked
        // up, and the chosen option's action has run before returning.
        Screen.row(records.binding.recyclerView, row).findViewById(R.id.iv_more).performClick();
        ShadowLooper.idleMainLooper();
        // The options dialog is looked up by the tag "MoreDialogFragment" in the record list's
        // child fragment manager; llAuthor leads to batch deletion, and llSetting, the other
        // option, to deleting this record after a confirmation.
        MoreOptionsFragment options = (MoreOptionsFragment) records.getChildFragmentManager().findFragmentByTag("MoreDialogFragment");
        MoreOptionsBinding binding = (MoreOptionsBinding) options.binding;
        (batch ? binding.llAuthor : binding.llSetting).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChatRecordOpensItsChatAndIsDeleted() throws Exception {
        RecordListFragment records = recordsAfterChats("15200000008", "写作教练", "标题助手");
        // Records are not assumed to be in the order of the chats, so the row is looked up by the
        // assistant's name.
        int row = rowOf(records.adapter.getData(), "写作教练");
        Screen.row(records.binding.recyclerView, row).performClick();
        ChatActivity chat = (ChatActivity) Screen.follow(main);
        Backend.await(() -> chat.chatList.size() == 2);
        assertEquals("你好，写作教练", chat.chatList.get(0).getMsgtext());
        moreOption(records, row, false);
        Screen.shown(BatchAideDialog.class).confirmView.performClick();
        Backend.await(() -> records.adapter.getData().size() == 1);
        assertEquals("标题助手", records.adapter.getData().get(0).getAinickname());
    }

    @Test
    public void withoutRecordsASignedInUserIsSentToTheAssistantsNotToSignIn() throws Exception {
        Backend.signIn("15200000031");
        main = Screen.open(MainActivity.class);
        RecordListFragment records = main.homeFragment.recordFragment;
        assertTrue(records.adapter.getData().isEmpty());
        // With no records, the empty view is the one placed in the adapter's empty layout, and for
        // a signed-in user its button does not offer to sign in.
        assertEquals(records.adapter.getEmptyLayout(), records.loginEmptyView.getParent());
        assertFalse(records.loginButton.getText().toString().contains("登录"));
        records.loginButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The button starts the main screen again with the position extra 2, which the test takes
        // as the assistants tab.
        assertEquals(2, next.getIntExtra("position", -1));
    }

    /** Taps the search bar of the records and searches for the keyword. */
    private static void search(RecordListFragment records, String keyword) {
        // Opens the search window from the bar, types the keyword and taps its search button.
        records.binding.getRoot().findViewById(R.id.tv_search_chat).performClick();
        records.searchWindow.searchInput.setText(keyword);
        records.searchWindow.findViewById(R.id.tvSearch).performClick();
    }

    @Test
    public void chatRecordsAreSearchedByKeyword() throws Exception {
        RecordListFragment records = recordsAfterChats("15200000030", "写作教练", "标题助手");
        search(records, "教练");
        Backend.await(() -> records.adapter.getData().size() == 1);
        assertEquals("写作教练", records.adapter.getData().get(0).getAinickname());
        // The window opens on the keyword in use; an empty one lists every record again.
        records.binding.getRoot().findViewById(R.id.tv_search_chat).performClick();
        // Reopening the window shows the keyword last searched; searching with an empty keyword
        // then lists both records again.
        assertEquals("教练", records.searchWindow.searchInput.getText().toString());
        search(records, "");
        Backend.await(() -> records.adapter.getData().size() == 2);
    }

    @Test
    public void chatRecordsAreDeletedTogether() throws Exception {
        RecordListFragment records = recordsAfterChats("15200000009", "写作教练", "标题助手", "邮件助手");
        moreOption(records, 0, true);
        BatchAideActivity batch = (BatchAideActivity) Screen.follow(main);
        // All three records from the chats are listed before any of them is selected.
        Backend.await(() -> batch.adapter.getData().size() == 3);
        RecyclerView rows = ((BatchAideBinding) batch.binding).recyclerView;
        // Tapping a row selects it; after confirming, only the two selected records are deleted.
        Screen.row(rows, rowOf(batch.adapter.getData(), "写作教练")).performClick();
        Screen.row(rows, rowOf(batch.adapter.getData(), "邮件助手")).performClick();
        ((BatchAideBinding) batch.binding).rightButton.performClick();
        Screen.shown(BatchAideDialog.class).confirmView.performClick();
        Backend.await(() -> batch.adapter.getData().size() == 1);
        assertEquals("标题助手", batch.adapter.getData().get(0).getAinickname());
        // The home tab's list follows.
        Backend.await(() -> records.adapter.getData().size() == 1);
    }

    /**
     * Builds one stream event as the server sends it; event("m1", "Nice ", false) gives
     * {"rc":"0","rd":"","model":{"msgid":"m1","text":"Nice ","is_end":false}}.
     */
    private static String event(String msgid, String text, boolean end) {
        return "{\"rc\":\"0\",\"rd\":\"\",\"model\":{\"msgid\":\"" + msgid + "\",\"text\":\"" + text
                + "\",\"is_end\":" + end + "}}";
    }

    @Test
    public void streamedChunksAddUpAndTheEndMakesOneAnswer() throws Exception {
        ChatActivity chat = openChat("15200000010", "英语陪练");
        // Puts the screen into its pending-answer state, as sending a question would, before any
        // event arrives.
        chat.showThinkingState();
        // Events as the stream's reader hands them on, from its own thread.
        ReplyStreamListener stream = new ReplyStreamListener(chat.gptViewModel);
        EventSource source = Backend.NO_SOURCE;
        // The chunks are collected in responseBuilder, which is set to a fresh one so the check
        // below sees only these events.
        chat.responseBuilder = new StringBuilder();
        stream.onEvent(source, null, null, event("m1", "Nice ", false));
        stream.onEvent(source, null, null, event("m1", "to meet you", false));
        ShadowLooper.idleMainLooper();
        // The chunks are joined in their order, and the thinking text shows that an answer is
        // still coming.
        assertEquals("Nice to meet you", chat.responseBuilder.toString());
        assertEquals("回答中...", chat.thinkingText.getText().toString());
        stream.onEvent(source, null, null, event("m1", "", true));
        ShadowLooper.idleMainLooper();
        // The end event, with empty text, turns the collected chunks into a single answer that
        // keeps the stream's msgid, and the footer goes away.
        assertEquals(1, chat.chatList.size());
        assertEquals("Nice to meet you", chat.chatList.get(0).getMsgtext());
        assertEquals("m1", chat.chatList.get(0).getMsgid());
        assertFalse(chat.chatAdapter.hasFooterLayout());
        // The next answer starts empty.
        chat.showThinkingState();
        stream.onEvent(source, null, null, event("m2", "Bye", false));
        stream.onEvent(source, null, null, event("m2", "", true));
        ShadowLooper.idleMainLooper();
        // "Bye" alone, not "Nice to meet youBye", shows that the collected text was emptied after
        // the first answer ended.
        assertEquals("Bye", chat.chatList.get(1).getMsgtext());
        // An event that is no answer at all.
        stream.onEvent(source, null, null, "[DONE]");
        Backend.await(() -> "回答失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nor is a stream that gets no answer at all.
        ShadowToast.reset();
        stream.onFailure(source, new IOException("timeout"), null);
        Backend.await(() -> "回答失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRetryInAReopenedChatAnswersTheLastQuestionAgain() throws Exception {
        ChatActivity first = openChat("15200000011", "写作教练");
        ask(first, "怎样写好结尾");
        // The reopened screen loads the question and answer from the server, so the retry works
        // without the first screen's memory.
        ChatActivity chat = Screen.open(ChatActivity.class, first.getIntent());
        Backend.await(() -> chat.chatList.size() == 2);
        String replaced = chat.chatList.get(1).getMsgid();
        tapLastRow(chat, R.id.retry_answer);
        Backend.await(() -> chat.chatList.size() == 2 && !chat.chatAdapter.hasFooterLayout());
        assertNotEquals(replaced, chat.chatList.get(1).getMsgid());
        // The new answer must still be about the last question asked.
        assertTrue(chat.chatList.get(1).getMsgtext(), chat.chatList.get(1).getMsgtext().contains("怎样写好结尾"));
    }

    /** Writes n earlier messages of a chat, question and answer in turn, into the server's state. */
    private static void seedHistory(String chatid, String oppositeid, int n) throws Exception {
        // Returns the run's single server; calling it here again also clears the cached
        // RetrofitProvider clients.
        BackendServer server = Backend.start();
        // Server threads read and change this state while answering requests, so it is changed
        // only while holding the server's lock.
        synchronized (server.lock()) {
            JsonArray msgs = new JsonArray();
            for (int k = 0; k < n; k++) {
                JsonObject m = new JsonObject();
                m.addProperty("chatid", chatid);
                m.addProperty("oppositeid", oppositeid);
                m.addProperty("msgid", "old" + k);
                // Even k is a question ("2") and odd k an answer ("1"), so the history begins with
                // a question and alternates.
                m.addProperty("sendmsgtype", k % 2 == 0 ? "2" : "1");
                m.addProperty("msgtype", "1");
                m.addProperty("msgtext", "旧消息" + k);
                m.addProperty("lastmsgtag", "0");
                // Times rise with k, one minute apart; k = 149 gives 12:29, and hours stay valid
                // up to k = 839.
                m.addProperty("ctime", String.format("2026-01-01 %02d:%02d:00", 10 + k / 60, k % 60));
                msgs.add(m);
            }
            // Replaces any messages already stored for this chat id with the seeded ones.
            server.state().getAsJsonObject("messages").add(chatid, msgs);
        }
    }

    /**
     * Reads a private field of SmartRefreshLayout by name through reflection; a renamed field
     * makes this throw NoSuchFieldException.
     */
    private static Object pullState(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    @Test
    public void pullingTheHistoryAddsEarlierPagesBeforeTheShownOnesUntilTheFirst() throws Exception {
        ChatActivity first = openChat("15200000013", "写作教练");
        seedHistory(first.chatId, first.oppositeId, 150);
        ChatActivity chat = Screen.open(ChatActivity.class, first.getIntent());
        // The reopened screen loads only the newest 100 of the 150 messages, 50 to 149, oldest
        // first.
        Backend.await(() -> chat.chatList.size() == 100);
        assertEquals("旧消息50", chat.chatList.get(0).getMsgtext());
        assertEquals("旧消息149", chat.chatList.get(99).getMsgtext());
        SmartRefreshLayout pull = ((ActivityChatBinding) chat.binding).refreshLayout;
        assertTrue((Boolean) pullState(pull, "mEnableRefresh"));
        // The listener the screen registers for a pull on its list.
        OnRefreshListener listener = (OnRefreshListener) pullState(pull, "mRefreshListener");
        // Calls the registered listener directly, as a pull on the list would, to load the earlier
        // page.
        listener.onRefresh(pull);
        Backend.await(() -> chat.chatList.size() == 150);
        for (int k = 0; k < 150; k++) {
            // The earlier page goes before the shown messages, so the list holds all 150 in their
            // original order.
            assertEquals("旧消息" + k, chat.chatList.get(k).getMsgtext());
        }
        // Once the first message is loaded, the screen turns pulling off.
        assertFalse((Boolean) pullState(pull, "mEnableRefresh"));
        // Calling the listener directly skips that flag, so this shows that the screen itself
        // loads no further page: the page stays at 2 and the list at 150.
        listener.onRefresh(pull);
        ShadowLooper.idleMainLooper();
        assertEquals(2, chat.currentPage);
        assertEquals(150, chat.chatList.size());
    }
}
