/*
 * Runs the writing features end to end under Robolectric. start signs in through Backend, launches
 * the splash, waits until the tone and word-count parameters are stored and then follows into
 * MainActivity. Helpers tap through smart create, the template forms, the streaming result screen
 * and the works list. Dialogs are looked up by fragment tag after idling the main looper, and the
 * gradually typed editor is waited on with settle, which advances looper time in 500 ms steps.
 * Works are seeded through the app's own Retrofit service, and exports are checked by reading the
 * written files and the share intents' content URIs.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normeren.qswrite.mvvm.model.CreateTypeResponse;
import com.normeren.qswrite.mvvm.model.CreateWorksBean;
import com.normeren.qswrite.mvvm.view.activity.BatchCreateActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.RecordResultActivity;
import com.normeren.qswrite.mvvm.view.activity.SmartCreateActivity;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.RetrofitProvider;
import app.article.CreateFragment;
import app.article.RecordExportFragment;
import app.binding.ModifyInputBinding;
import app.databinding.CreateDetailsBinding;
import app.databinding.CreateWorksBinding;
import app.databinding.ExportOptionsBinding;
import app.databinding.RenameBinding;
import app.databinding.ShareDialogBinding;
import app.databinding.TitleInputBinding;
import app.databinding.WritingHomeBinding;
import app.dialog.AnswerPickerFragment;
import app.dialog.BatchAideDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ExportOptionsFragment;
import app.dialog.MessageDialog;
import app.dialog.NumWordsDialogFragment;
import app.dialog.RenameDialogFragment;
import app.dialog.ShareDialog;
import app.dialog.TitleInputDialog;
import app.dialog.ToneSelectFragment;
import app.dialog.ToolsFragment;
import app.request.AiWriteStreamListener;
import app.util.FileUtil;
import app.widget.ChoiceItemView;
import app.widget.KeywordInputView;
import binding.SmartCreateBinding;
import databinding.BatchAideBinding;
import databinding.CreateResultBinding;
import databinding.KeywordInputBinding;
import databinding.RecordResultBinding;
import databinding.ToolsBinding;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.sse.EventSource;

/**
 * AI writing from the app's start: smart create, template create, the result screen and the
 * user's works, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    private static SharedPreferences prefs() {
        // The app's preference file; tests write limits and flags into it directly to change the
        // app's behaviour without asking the server.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
    }

    /** Signs in by SMS, then starts the app as a returning user and follows it to the main screen. */
    private static MainActivity start(String phone) throws Exception {
        // Starts a fresh backend. A null phone either leaves the user signed out or keeps a
        // session the test signed in before calling start.
        Backend.start();
        if (phone != null) {
            Backend.signIn(phone);
        }
        prefs().edit().putBoolean("first_launch", false).putBoolean("config_interest", true).commit();
        // A fixed ANDROID_ID makes anything the app derives from the device id the same in every
        // run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity splash = Screen.launch();
        // The splash's parameter fetch counts as done once both common_param_tones and
        // common_param_5 are non-empty.
        Backend.await(() -> !prefs().getString("common_param_tones", "").isEmpty()
                && !prefs().getString("common_param_5", "").isEmpty());
        // Runs the delayed work posted by the splash before the next activity is looked for.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return (MainActivity) Screen.follow(splash);
    }

    /** Runs the main looper in half-second steps (the editor types a character every 30 ms). */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // 20 s of wall-clock time bound the wait; the looper's clock is separate and advances 500
        // ms in each round.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks due within the next half second, so one round lets about 16
            // characters through at 30 ms each (500 / 30).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The short real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(Activity activity, String tag) {
        // Fragment transactions are committed on the main looper, so idling first makes a dialog
        // that was just shown findable.
        ShadowLooper.idleMainLooper();
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shownIn(Fragment parent, String tag) {
        ShadowLooper.idleMainLooper();
        // Dialogs shown from inside a fragment are added to its child manager, which the
        // activity's manager does not search.
        return (T) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a row of the adapter's list. */
    private static void pick(BaseQuickAdapter<?, ?> adapter, int position) {
        // Adapter data positions exclude header views, while RecyclerView rows include them; with
        // one header, data position 0 is row 1.
        Screen.row(adapter.getRecyclerView(), position + adapter.getHeaderLayoutCount()).performClick();
    }

    private static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    private static String toast() {
        // Idles first so that a toast posted to the looper has already been shown.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The home tab's smart create tile, a text, and the generate button. */
    private static SmartCreateActivity smartCreate(MainActivity main, String input) throws InterruptedException {
        ((WritingHomeBinding) main.homeFragment.binding).ctlExtend.performClick();
        SmartCreateActivity smart = (SmartCreateActivity) Screen.follow(main);
        ((SmartCreateBinding) smart.binding).etInput.setText(input);
        return smart;
    }

    private static CreateResultActivity generate(SmartCreateActivity smart) throws InterruptedException {
        ((SmartCreateBinding) smart.binding).tvMore.performClick();
        // The server's config turns the sensitive-word check on, which answers first.
        Backend.await(() -> shadowOf(smart).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent in place, so Screen.follow can still take it.
        return (CreateResultActivity) Screen.follow(smart);
    }

    private static RecordExportFragment works(MainActivity main) {
        // The works list is held by the home fragment.
        return main.homeFragment.createFragment;
    }

    private static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            // Rows are either works or template categories; a row of any other type fails the
            // cast.
            names.add(row instanceof CreateWorksBean ? ((CreateWorksBean) row).getWkname() : ((CreateTypeResponse) row).getCname());
        }
        return names;
    }

    @Test
    public void smartCreateSendsTheChosenWordCountToneAndModel() throws Exception {
        MainActivity main = start("15700000001");
        SmartCreateActivity smart = smartCreate(main, "春天的公园里开满了花");
        SmartCreateBinding form = (SmartCreateBinding) smart.binding;
        form.layoutNumWords.performClick();
        NumWordsDialogFragment words = shown(smart, "NumWordsFragment");
        // Picks the second word-count option; the assertion below shows that it is 500.
        pick(words.paramAdapter, 1);
        ((KeywordInputBinding) words.binding).tvConfirm.performClick();
        form.layoutTone.performClick();
        ToneSelectFragment tones = shown(smart, "TonesDialogFragment");
        pick(tones.adapter, 1);
        ((ModifyInputBinding) tones.binding).tvConfirm.performClick();
        form.layoutCompany.performClick();
        AnswerPickerFragment models = shown(smart, "AnswerDialogFragment");
        pick(models.adapter, 1);
        assertEquals("500", text(form.tvNumWords));
        assertEquals("活泼", text(form.tvTone));
        assertEquals("长文模型", text(form.tvCompanyName));

        CreateResultActivity result = generate(smart);
        // The prompt is the input with the word count and the tone appended, each on its own line.
        assertEquals("春天的公园里开满了花\n字数为500字\n风格为活泼", result.inputText);
        // Picking the second model in the picker gives types "2".
        assertEquals("2", result.types);
        EditText content = ((CreateResultBinding) result.binding).etContent;
        // The editor types the answer out gradually, so settle waits until the input text appears
        // in it.
        settle(() -> content.getText().toString().contains("春天的公园里开满了花"));
    }

    @Test
    public void theFormsKeepTheirLimits() throws Exception {
        // A null phone leaves the user signed out.
        MainActivity main = start(null);
        // Signed out, generating asks for a sign-in.
        SmartCreateActivity smart = smartCreate(main, "一段文字");
        ((SmartCreateBinding) smart.binding).tvMore.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(smart).getNextStartedActivity().getComponent().getClassName());

        Backend.signIn("15700000002");
        // A 10-character limit and the sensitive-word check, switched on locally for the rest of
        // the test.
        prefs().edit().putInt("write_max_words", 10).putString("is_sensitive_check", "1").commit();
        // The input is longer than 10 characters.
        smart = smartCreate(main, "这段输入一共有十一个字啊");
        ((SmartCreateBinding) smart.binding).tvMore.performClick();
        assertTrue(toast().endsWith("不能超过10字"));
        // Nothing is started: the limit stops the generation before any request is made.
        assertNull(shadowOf(smart).getNextStartedActivity());
        // The typed word count must lie within 1..max.
        ((SmartCreateBinding) smart.binding).layoutNumWords.performClick();
        NumWordsDialogFragment words = shown(smart, "NumWordsFragment");
        ((KeywordInputBinding) words.binding).etInput.setText("11");
        ((KeywordInputBinding) words.binding).tvConfirm.performClick();
        // 11 is over the limit of 10, so the dialog refuses it and stays open.
        assertTrue(toast().contains("10"));
        assertTrue(words.isAdded());
        // With the sensitive check on, a hit stops the generation.
        ((SmartCreateBinding) smart.binding).etInput.setText("写写赌博的危害");
        ((SmartCreateBinding) smart.binding).tvMore.performClick();
        Backend.await(() -> "文本包含敏感词，请修改后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(smart).getNextStartedActivity());

        // A template's required field must be filled.
        prefs().edit().putString("is_sensitive_check", "0").commit();
        // Opens the template form directly with a category name and id, skipping the template
        // list.
        Intent intent = new Intent(main, CreateDetailsActivity.class).putExtra("catName", "生日祝福").putExtra("doMainId", "401");
        CreateDetailsActivity details = Screen.open(CreateDetailsActivity.class, intent);
        CreateDetailsBinding form = (CreateDetailsBinding) details.binding;
        // This template has a single field; the form is ready once that field has been built from
        // the server's answer.
        Backend.await(() -> form.contentLayout.getChildCount() == 1);
        form.submitButton.performClick();
        assertEquals("请输入对象", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void eachTemplatePageListsItsOwnCategoryAndAFormStartsTheResult() throws Exception {
        MainActivity main = start("15700000003");
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_showcase);
        // The tab is ready when four category pages exist and the first two have loaded their 2
        // and 1 templates.
        Backend.await(() -> main.createFragment.historyList.size() == 4
                && ((CreateFragment) main.createFragment.historyList.get(0)).adapter.getData().size() == 2
                && ((CreateFragment) main.createFragment.historyList.get(1)).adapter.getData().size() == 1);
        CreateFragment work = (CreateFragment) main.createFragment.historyList.get(0);
        CreateFragment study = (CreateFragment) main.createFragment.historyList.get(1);
        assertEquals(List.of("工作周报", "会议纪要"), names(work.adapter));
        assertEquals(List.of("读后感"), names(study.adapter));

        pick(work.adapter, 0);
        CreateDetailsActivity details = (CreateDetailsActivity) Screen.follow(main);
        CreateDetailsBinding form = (CreateDetailsBinding) details.binding;
        Backend.await(() -> form.contentLayout.getChildCount() == 4);
        // Submit stays disabled until the required fields are filled.
        assertFalse(form.submitButton.isEnabled());
        // The tone starts at the example's and shows it chosen.
        ChoiceItemView tone = (ChoiceItemView) form.contentLayout.getChildAt(2);
        assertEquals("简洁", tone.selectedChoice);
        assertTrue(Screen.row(tone.adapter.getRecyclerView(), 1).findViewById(R.id.item_choice_text_view).isSelected());
        // The examples fill the fields; then the tone is chosen.
        form.actionText.performClick();
        assertEquals("完成登录模块联调", ((KeywordInputView) form.contentLayout.getChildAt(0)).inputView.getText().toString());
        assertTrue(form.submitButton.isEnabled());
        // Picks the first tone, which the prompt below shows as 正式.
        pick(tone.adapter, 0);
        form.companyLayout.performClick();
        AnswerPickerFragment models = shown(details, "AnswerDialogFragment");
        // The third model; the result carries types "0" for it.
        pick(models.adapter, 2);
        form.submitButton.performClick();
        Backend.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        CreateResultActivity result = (CreateResultActivity) Screen.follow(details);
        // The prompt lists each field as label and value, one per line, and the example's 接口响应慢
        // stays in the second field.
        assertEquals("本周完成：完成登录模块联调\n遇到问题：接口响应慢\n语气：正式\n篇幅（字）：500", result.inputText);
        // aiType "7" comes from the template that was opened, not from the model picker.
        assertEquals("7", result.aiType);
        assertEquals("0", result.types);
        EditText content = ((CreateResultBinding) result.binding).etContent;
        settle(() -> content.getText().toString().contains("完成登录模块联调"));
    }

    @Test
    public void aResultStreamsToItsEndThenFeedbackAndSaveReachTheWorksList() throws Exception {
        MainActivity main = start("15700000004");
        CreateResultActivity result = generate(smartCreate(main, "秋天的果园里挂满了苹果"));
        CreateResultBinding screen = (CreateResultBinding) result.binding;
        // 完成 lights up at the stream's end, while the editor is still typing the answer out.
        Backend.await(() -> result.initListeners && screen.tvFinish.isEnabled());
        assertTrue(screen.tvRewrite.isEnabled());
        screen.tvFinish.performClick();
        // Finishing stores the whole answer at once, before the editor has typed it all out.
        String saved = result.unusedText;
        // printIndex reaches the text's length only when the editor has caught up, so the shown
        // text then equals the saved answer.
        settle(() -> screen.etContent.printIndex == screen.etContent.getText().length());
        assertEquals(screen.etContent.getText().toString(), saved);
        assertTrue(saved.contains("苹果"));

        // This button sends feedback first and then opens the title dialog.
        screen.tvExport.performClick();
        Backend.await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        TitleInputDialog title = shown(result, "ExtractDialogFragment");
        // A title holds at most 12 characters.
        ((TitleInputBinding) title.binding).titleEdit.setText("果园秋景果园秋景果园秋景多余");
        ((TitleInputBinding) title.binding).confirmText.performClick();
        // 14 characters are typed and 12 are kept, so the last two are cut.
        Backend.await(() -> shadowOf(result).peekNextStartedActivity() != null);
        // Saving returns to the main screen, where the works list reloads with the new work.
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        Backend.await(() -> names(works(main).adapter).contains("果园秋景果园秋景果园秋景"));
    }

    @Test
    public void theStreamsEndAndErrorEventsAndTheVipAnswer() throws Exception {
        Backend.start();
        Backend.signIn("15700000005");
        // The server refuses a text with a sensitive word.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateResultActivity.class)
                .putExtra("title", "AI智能写作").putExtra("inputText", "写写赌博").putExtra("aiType", "1").putExtra("doMainId", "000001");
        CreateResultActivity result = Screen.open(CreateResultActivity.class, intent);
        CreateResultBinding screen = (CreateResultBinding) result.binding;
        // The screen starts generating when it opens; the server's refusal shows a toast and still
        // enables 完成.
        Backend.await(() -> "文本包含敏感词，请检查修改后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.tvFinish.isEnabled());

        // Chunks add up until the end event, which starts the next stream afresh.
        AiWriteStreamListener stream = new AiWriteStreamListener(result.aiViewModel);
        EventSource source = Backend.NO_SOURCE;
        // Two chunks: "第一句。" and then "第二句。" with is_end true, which together make "第一句。第二句。".
        stream.onEvent(source, null, null, "{\"rc\":\"0\",\"model\":{\"text\":\"第一句。\",\"is_end\":false}}");
        stream.onEvent(source, null, null, "{\"rc\":\"0\",\"model\":{\"text\":\"第二句。\",\"is_end\":true}}");
        settle(() -> "第一句。第二句。".equals(screen.etContent.getText().toString()));
        // The builder is emptied at the end event, so the next stream starts from nothing.
        assertEquals(0, result.generatedBuilder.length());
        // An error event and data without rc show their messages.
        stream.onEvent(source, null, null, "{\"rc\":\"1501\",\"rd\":\"生成次数已用完\"}");
        assertEquals("生成次数已用完", toast());
        // Data that is not the expected JSON falls back to the generic failure message.
        stream.onEvent(source, null, null, "data");
        assertEquals("内容生成失败", toast());
        // So does a stream that gets no answer at all.
        ShadowToast.reset();
        stream.onFailure(source, new IOException("timeout"), null);
        assertEquals("内容生成失败", toast());
        // A refused stream answering 1301 offers VIP.
        Response vip = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(403).message("vip")
                .body(ResponseBody.create("{\"rc\":\"1301\",\"rd\":\"请开通会员\"}", MediaType.get("application/json"))).build();
        // A failure whose response body carries rc 1301 is answered with the VIP dialog rather
        // than a toast.
        stream.onFailure(source, null, vip);
        ShadowLooper.idleMainLooper();
        // Screen.texts lists each shown dialog by its name in brackets.
        assertTrue(Screen.texts(result).contains("[dialog OpenVipDialogFragment]"));
    }

    @Test
    public void theEditHistoryUndoesAndRedoes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateResultActivity.class)
                .putExtra("title", "编辑").putExtra("wkName", "草稿").putExtra("article", "草稿");
        // Opens an existing draft directly, with no server involved.
        CreateResultActivity result = Screen.open(CreateResultActivity.class, intent);
        CreateResultBinding screen = (CreateResultBinding) result.binding;
        // The opened text is not a step of its own; the edits are.
        screen.etContent.setText("第一版");
        // Each 600 ms idle lets the screen record an edit before the next one; three edits give
        // three stored steps.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        screen.etContent.setText("第二版");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        screen.etContent.setText("第三版");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(3, result.writingDao.queryAll().size());

        screen.ivUndo.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        screen.ivUndo.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Two undos from 第三版 reach 第一版, the earliest step, so a third undo has nothing left.
        assertEquals("第一版", screen.etContent.getText().toString());
        screen.ivUndo.performClick();
        assertEquals("无上一步文本", toast());
        screen.ivRedo.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("第二版", screen.etContent.getText().toString());
        // A new edit drops the steps that could be redone.
        screen.etContent.setText("另一版");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The new edit replaces 第三版, which could be redone, so the count stays 3: 第一版, 第二版 and
        // 另一版.
        assertEquals(3, result.writingDao.queryAll().size());
        screen.ivRedo.performClick();
        assertEquals("无下一步文本", toast());
        screen.ivUndo.performClick();
        // Undo from 另一版 goes back to 第二版.
        assertEquals("第二版", screen.etContent.getText().toString());
    }

    /** Saves works for the signed-in user as the result screen's save does. */
    private static void saveWorks(int count, String prefix, String text) {
        // Names are the prefix plus 1 to count, for example 作品1 to 作品21.
        for (int k = 1; k <= count; k++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("wkname", prefix + k);
            map.put("beforetext", "");
            map.put("aftertext", text);
            map.put("physiid", "000001");
            map.put("companytype", "1");
            // blockingFirst waits for each save, so all the works exist before the app starts.
            RetrofitProvider.getService().saveWork(map).blockingFirst();
        }
    }

    /** Taps the more icon of a row in the works list. */
    private static ToolsFragment moreMenu(RecordExportFragment works, int position) {
        // The row index is used as it is, without the header offset that pick adds.
        Screen.row(((CreateWorksBinding) works.binding).recyclerView, position).findViewById(R.id.iv_more).performClick();
        return shownIn(works, "MoreDialogFragment");
    }

    @Test
    public void theWorksListPagesOpensDetailAndEditsCopiesRenamesAndDeletes() throws Exception {
        Backend.start();
        Backend.signIn("15700000006");
        saveWorks(21, "作品", "第一段。\n第二段。");
        MainActivity main = start(null);
        RecordExportFragment works = works(main);
        // The first page holds 20 works; 21 were saved, so one is still to load.
        Backend.await(() -> works.adapter.getData().size() == 20);
        // Loading more fetches the 21st work and marks the list as having no more data.
        works.onLoadMore(((CreateWorksBinding) works.binding).refreshLayout);
        Backend.await(() -> works.adapter.getData().size() == 21 && works.noMoreData);

        // Detail, then edit it again.
        pick(works.adapter, 0);
        RecordResultActivity detail = (RecordResultActivity) Screen.follow(main);
        RecordResultBinding page = (RecordResultBinding) detail.binding;
        Backend.await(() -> "第一段。\n第二段。".equals(text(page.tvContent)));
        page.tvAnswer.performClick();
        CreateResultActivity edit = (CreateResultActivity) Screen.follow(detail);
        assertEquals("第一段。\n第二段。", ((CreateResultBinding) edit.binding).etContent.getText().toString());
        // Delete from the detail's more popup; the list reloads without it.
        String opened = detail.wkName;
        page.ivMore.performClick();
        detail.moreWindow.deleteView.performClick();
        Screen.shown(ConfirmDialog.class).confirmView.performClick();
        // 21 works less the deleted one leave 20.
        Backend.await(() -> detail.isFinishing() && works.adapter.getData().size() == 20 && !names(works.adapter).contains(opened));

        // Copy from the list's menu.
        String first = ((CreateWorksBean) works.adapter.getData().get(0)).getWkname();
        ((ToolsBinding) moreMenu(works, 0).binding).llCopy.performClick();
        Backend.await(() -> "复制文本成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the work's full text, line break included.
        assertEquals("第一段。\n第二段。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Rename, then delete.
        ((ToolsBinding) moreMenu(works, 0).binding).llRename.performClick();
        RenameDialogFragment rename = shownIn(works, "RenameDialogFragment");
        ((RenameBinding) rename.binding).titleEdit.setText("改过的名字");
        ((RenameBinding) rename.binding).tvConfirm.performClick();
        // The renamed work replaces the old name in the reloaded list.
        Backend.await(() -> names(works.adapter).contains("改过的名字") && !names(works.adapter).contains(first));
        ((ToolsBinding) moreMenu(works, 0).binding).llDelete.performClick();
        BatchAideDialog confirm = Screen.shown(BatchAideDialog.class);
        confirm.confirmView.performClick();
        // 20 less 1 leaves 19.
        Backend.await(() -> works.adapter.getData().size() == 19 && !names(works.adapter).contains("改过的名字"));

        // Batch delete: the menu's last row opens the batch screen.
        ((ToolsBinding) moreMenu(works, 0).binding).llBatchCreate.performClick();
        BatchCreateActivity batch = (BatchCreateActivity) Screen.follow(main);
        BatchAideBinding bar = (BatchAideBinding) batch.binding;
        bar.rightButton.performClick();
        // With no rows chosen, the delete is refused.
        assertEquals("请选择需要删除的记录", toast());
        Backend.await(() -> batch.adapter.getData().size() == 19);
        pick(batch.adapter, 0);
        pick(batch.adapter, 1);
        // Two rows are chosen, so 19 less 2 leaves 17 once the batch screen finishes.
        bar.rightButton.performClick();
        Screen.shown(BatchAideDialog.class).confirmView.performClick();
        Backend.await(batch::isFinishing);
        Backend.await(() -> works.adapter.getData().size() == 17);
    }

    @Test
    public void worksExportAsTxtAndWordWithTheirText() throws Exception {
        Backend.start();
        Backend.signIn("15700000007");
        saveWorks(1, "游记", "第一段。\n第二段。");
        MainActivity main = start(null);
        RecordExportFragment works = works(main);
        Backend.await(() -> works.adapter.getData().size() == 1);

        String text = "第一段。\n第二段。";
        ((ToolsBinding) moreMenu(works, 0).binding).llExportTxt.performClick();
        // The first export asks for storage access; after access is granted, the same action is
        // repeated.
        Screen.allowStorage(main, null);
        ((ToolsBinding) moreMenu(works, 0).binding).llExportTxt.performClick();
        File txt = export(works, ".txt");
        // The txt file holds exactly the work's text, in UTF-8.
        assertEquals(text, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));

        // Word from the work's detail screen.
        pick(works.adapter, 0);
        RecordResultActivity detail = (RecordResultActivity) Screen.follow(main);
        // extra holds the work's text once it has loaded.
        Backend.await(() -> text.equals(detail.extra));
        ((RecordResultBinding) detail.binding).tvAction.performClick();
        Fragment options = shown(detail, "ExportDialogFragment");
        ((ExportOptionsBinding) ((ExportOptionsFragment) options).binding).llExport.performClick();
        // The Word export is done when the path dialog names its file.
        Backend.await(() -> detail.exportPath != null && pathShown(new File(detail.exportPath).getName()));
        File word = new File(detail.exportPath);
        List<String> paragraphs = new ArrayList<>();
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(word))) {
            document.getParagraphs().forEach(p -> paragraphs.add(p.getText()));
        }
        // Each line of the text becomes its own paragraph.
        assertEquals(List.of("第一段。", "第二段。"), paragraphs);
    }

    @Test
    public void anExportSharesItsFileToWeChatAndQqThroughTheFileProvider() throws Exception {
        Backend.start();
        Backend.signIn("15700000008");
        String text = "第一段。\n第二段。";
        saveWorks(1, "书信", text);
        MainActivity main = start(null);
        // Called after start, so the export folder is already fixed under this test's storage.
        wholeDiskFileProvider();
        RecordExportFragment works = works(main);
        Backend.await(() -> works.adapter.getData().size() == 1);

        // Word from the list's menu to WeChat, the share dialog's third row.
        ((ToolsBinding) moreMenu(works, 0).binding).llExportWord.performClick();
        Screen.allowStorage(main, null);
        ((ToolsBinding) moreMenu(works, 0).binding).llExportWord.performClick();
        Backend.await(() -> shownIn(works, "ShareDialogFragment") != null);
        ((ShareDialogBinding) ((ShareDialog) shownIn(works, "ShareDialogFragment")).binding).thirdLayout.performClick();
        Intent weChat = shared();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), weChat.getComponent());
        assertEquals("application/msword", weChat.getType());
        // The Word export is shared as a .doc file through the file provider.
        assertSharesFile(weChat, works.exportPath, ".doc");

        // Text from the work's detail screen to QQ, the second row.
        pick(works.adapter, 0);
        RecordResultActivity detail = (RecordResultActivity) Screen.follow(main);
        Backend.await(() -> text.equals(detail.extra));
        ((RecordResultBinding) detail.binding).tvAction.performClick();
        ExportOptionsFragment options = shown(detail, "ExportDialogFragment");
        ((ExportOptionsBinding) options.binding).llWordCount.performClick();
        ((ShareDialogBinding) ((ShareDialog) shown(detail, "ShareDialogFragment")).binding).secondLayout.performClick();
        Intent qq = shared();
        assertEquals(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"), qq.getComponent());
        assertEquals("text/plain", qq.getType());
        assertSharesFile(qq, detail.exportPath, ".txt");
        // Reading through the content URI shows that the provider serves the file that was
        // written.
        try (InputStream in = detail.getContentResolver().openInputStream(qq.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(text, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Under Robolectric each test has its own storage folders, while the export folder and the
     * FileProvider's roots keep the ones they saw first: here it serves the whole file system.
     */
    private static void wholeDiskFileProvider() throws Exception {
        // The export folder is fixed first, under this test's storage.
        assertTrue(FileUtil.writingDir.endsWith("/writing"));
        // Widens the provider's roots so a path under this test's storage still resolves.
        Screen.wholeDiskFileProvider();
    }

    /** The share the app starts once the export is written. */
    private static Intent shared() throws Exception {
        // peek waits without taking the intent; get then removes it, so a later call sees the next
        // start.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    private static void assertSharesFile(Intent share, String path, String suffix) {
        android.net.Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must match the app's declared provider.
        assertEquals("com.normeren.qswrite.fileProvider", uri.getAuthority());
        // The file must exist with content and carry the given extension.
        assertTrue(path.endsWith(suffix) && new File(path).length() > 0);
        // The URI's last segment is the file's name.
        assertEquals(new File(path).getName(), uri.getLastPathSegment());
    }

    /** Keeps the file on the device (the share dialog's first row) and waits for it. */
    private static File export(RecordExportFragment works, String suffix) throws Exception {
        // Waits for the share dialog, which is shown in the works fragment's child manager.
        Backend.await(() -> shownIn(works, "ShareDialogFragment") != null);
        ShareDialog share = shownIn(works, "ShareDialogFragment");
        ((ShareDialogBinding) share.binding).firstLayout.performClick();
        // The path dialog names the file once it is written.
        Backend.await(() -> works.exportPath != null && works.exportPath.endsWith(suffix)
                && pathShown(new File(works.exportPath).getName()));
        // The path is read only after its suffix and the dialog have been confirmed.
        return new File(works.exportPath);
    }

    /** Whether a path dialog on screen names the file. */
    private static boolean pathShown(String name) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only MessageDialogs that are still showing count; the message is the fixed download
            // path followed by the file's name.
            if (dialog instanceof MessageDialog && dialog.isShowing()
                    && ("文件路径：存储卡/Download/com.normeren.qswrite/writing/" + name).equals(((MessageDialog) dialog).message)) {
                return true;
            }
        }
        return false;
    }
}
