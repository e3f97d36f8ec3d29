/*
 * Robolectric tests that open each text tool from its tile on the main screen's home tab and check
 * pasting, counters, limits, confirmation dialogs, sign-in gating, the sensitive-word stop and the
 * extras each tool hands to the result screen. startApp brings the app up as a returning user
 * against the backend and waits until the server config is stored; open clicks a tile and follows
 * to the tool's activity. Views are found by visible text through labelled, by resource id through
 * editor and counter, or through generated bindings. The loop tests run one body per tool in
 * generators order, which the message arrays follow.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.normeren.qswrite.base.BaseActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.TextCompareActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.binding.AnswerPickerBinding;
import app.databinding.WritingHomeBinding;
import app.dialog.AnswerPickerFragment;
import app.dialog.ConfirmDialog;
import databinding.CreateResultBinding;
import databinding.TextCompareBinding;
import databinding.TextKeywordBinding;
import databinding.TextModifyBinding;

/**
 * The text tools, each opened from its tile on the home tab of the main screen the app starts
 * on, against the replacement backend (its config: 2000 characters at most, the sensitive-word
 * check on, three models).
 */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {
    /**
     * Resource id of each tool's editor view, looked up by number with findViewById.
     */
    private static final int EDITOR = 2131230979;
    /**
     * Resource id of the character counter, whose text reads length/2000.
     */
    private static final int COUNTER = 2131231629;

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
    }

    /** Distinct sentences, at least the given number of characters. */
    private static String article(int length) {
        StringBuilder sb = new StringBuilder();
        // Each sentence carries its own number, so no two are alike. Sentences 1 to 9 are 15
        // characters and later ones 16, and the loop stops at the first append that reaches the
        // length: article(40) gives three sentences, 45 characters, and article(0) gives an empty
        // string.
        for (int i = 1; sb.length() < length; i++) {
            sb.append("第").append(i).append("段，春天的公园里开满了花。");
        }
        return sb.toString();
    }

    /**
     * Starts the app from its launcher as a returning user, signed in by SMS first when a phone is
     * given, and returns the main screen the splash screen opens once the server's config is in.
     */
    private static MainActivity startApp(String phone) throws Exception {
        // The backend starts before signIn and the launch, so both can reach it.
        Backend.start();
        if (phone != null) {
            Backend.signIn(phone);
        }
        // Marks consent given and interests chosen, so the splash screen goes straight to the main
        // screen.
        prefs().edit().putBoolean("first_launch", false).putBoolean("config_interest", true).commit();
        Activity splash = Screen.launch();
        // Waits for the 2000-character limit and a common parameter to be stored, so the tools see
        // the server's limits when they open.
        Backend.await(() -> prefs().getInt("write_max_words", 0) == 2000
                && !prefs().getString("common_param_5", "").isEmpty());
        // Lets the splash screen's pending navigation run, then follows to the started main
        // screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return (MainActivity) Screen.follow(splash);
    }

    private static WritingHomeBinding home(MainActivity main) {
        // The home fragment's binding, cast to reach the tool tiles.
        return (WritingHomeBinding) main.homeFragment.binding;
    }

    private static Activity open(MainActivity main, View tile) {
        tile.performClick();
        return Screen.follow(main);
    }

    /** The one visible view that shows the label, as the user sees it. */
    private static TextView labelled(Activity activity, String label) {
        // Exactly one match is required, with the label as the failure message, so a missing label
        // or a visible duplicate fails the test.
        List<TextView> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), label, found);
        assertEquals(label, 1, found.size());
        return found.get(0);
    }

    private static void find(View view, String label, List<TextView> found) {
        // A view that is not visible is skipped together with its whole subtree, so text inside
        // hidden layouts never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditTexts are excluded, so typed content equal to a label is not taken for the label.
        if (view instanceof TextView && !(view instanceof EditText) && label.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), label, found);
            }
        }
    }

    private static void tap(Activity activity, String label) {
        labelled(activity, label).performClick();
        // Idling after the click lets posted work such as dialogs and toasts appear before the
        // caller checks them.
        ShadowLooper.idleMainLooper();
    }

    private static EditText editor(Activity tool) {
        return tool.findViewById(EDITOR);
    }

    private static String counter(Activity tool) {
        return ((TextView) tool.findViewById(COUNTER)).getText().toString();
    }

    private static void paste(Activity tool, String text) {
        // Puts the text on the system clipboard and taps the tool's paste label, so the tool's own
        // paste handling fills the editor.
        ClipboardManager clipboard = (ClipboardManager) tool.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        tap(tool, "粘贴");
    }

    /**
     * Taps the start view, follows to the result screen the tool opens once the server's
     * sensitive check has passed, and waits for the stream to show the text.
     */
    private static CreateResultActivity result(Activity tool, String label, String text) throws Exception {
        tap(tool, label);
        // peekNextStartedActivity leaves the intent in the queue, so Screen.follow can still move
        // to the result screen afterwards.
        Backend.await(() -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent intent = shadowOf(tool).peekNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), intent.getComponent().getClassName());
        // The result screen must receive exactly the text that was entered.
        assertEquals(text, intent.getStringExtra("inputText"));
        CreateResultActivity result = (CreateResultActivity) Screen.follow(tool);
        EditText content = ((CreateResultBinding) result.binding).etContent;
        // The wait ends when the streamed content shows text built from the article's first
        // sentence.
        Backend.await(() -> content.getText().toString().contains("一、第1段"));
        return result;
    }

    private static ConfirmDialog shownConfirm() {
        return Screen.shown(ConfirmDialog.class);
    }

    @Test
    public void theAbstractToolStreamsASummaryOfThePastedText() throws Exception {
        MainActivity main = startApp("15300000001");
        Activity tool = open(main, home(main).llAbstract);
        String text = article(120);
        paste(tool, text);
        assertEquals(text, editor(tool).getText().toString());
        // article(120) is eight 15-character sentences, exactly 120 characters, so the counter
        // reads 120/2000.
        assertEquals(text.length() + "/2000", counter(tool));
        CreateResultActivity result = result(tool, "生成摘要", text);
        // The extras identify the tool to the result screen: its title, aiType and doMainId.
        assertEquals("摘要生成", result.title);
        assertEquals("8", result.aiType);
        assertEquals("000004", result.doMainId);
    }

    @Test
    public void theContinueToolStreamsAContinuationOfThePastedText() throws Exception {
        MainActivity main = startApp("15300000002");
        Activity tool = open(main, home(main).ctlContinue);
        String text = article(320);
        paste(tool, text);
        // article(320) is 327 characters (nine sentences of 15 and twelve of 16), so the counter
        // reads 327/2000.
        assertEquals(text.length() + "/2000", counter(tool));
        CreateResultActivity result = result(tool, "开始续写", text);
        assertEquals("4", result.aiType);
        assertEquals("000003", result.doMainId);
    }

    @Test
    public void theKeywordToolOffersTheServersModelsAndStreamsTheKeywords() throws Exception {
        MainActivity main = startApp("15300000003");
        TextKeywordActivity tool = (TextKeywordActivity) open(main, home(main).llKeyword);
        // The first model of the server's list is preselected; its row opens the picker.
        labelled(tool, "通用模型");
        ((TextKeywordBinding) tool.binding).companyLayout.performClick();
        ShadowLooper.idleMainLooper();
        // The picker is a dialog fragment found by its tag once the looper has run.
        AnswerPickerFragment picker = (AnswerPickerFragment) tool.getSupportFragmentManager()
                .findFragmentByTag("AnswerDialogFragment");
        // Row 1 is the second model; choosing it relabels the row and sets companyType to 2.
        Screen.row(((AnswerPickerBinding) picker.binding).recyclerView, 1).performClick();
        ShadowLooper.idleMainLooper();
        labelled(tool, "长文模型");
        assertEquals("2", tool.companyType);
        String text = article(40);
        paste(tool, text);
        CreateResultActivity result = result(tool, "提取关键词", text);
        assertEquals("10", result.aiType);
        assertEquals("000005", result.doMainId);
        // The chosen model is the one the request names.
        assertEquals("2", result.types);
    }

    @Test
    public void theModifyToolSendsTheChosenStrength() throws Exception {
        MainActivity main = startApp("15300000004");
        Activity tool = open(main, home(main).ctlModify);
        SeekBar bar = ((TextModifyBinding) ((BaseActivity) tool).binding).strengthSeekBar;
        // The strength label starts at 1.
        labelled(tool, "1");
        // The strongest setting is 5.
        bar.setProgress(bar.getMax());
        // The change listener is called directly with fromUser true, as a drag would call it, so
        // the label and the value sent both follow the new maximum.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, bar.getMax(), true);
        labelled(tool, "5");
        String text = article(40);
        paste(tool, text);
        CreateResultActivity result = result(tool, "开始改写", text);
        assertEquals("3", result.aiType);
        assertEquals("000002", result.doMainId);
        // The chosen strength travels to the result screen, and the streamed text repeats it.
        assertEquals("5", result.strength);
        EditText content = ((CreateResultBinding) result.binding).etContent;
        Backend.await(() -> content.getText().toString().contains("强度：5"));
    }

    @Test
    public void thePolishToolStreamsThePolishedText() throws Exception {
        MainActivity main = startApp("15300000005");
        Activity tool = open(main, home(main).ctlPolish);
        String text = article(40);
        paste(tool, text);
        CreateResultActivity result = result(tool, "开始润色", text);
        assertEquals("2", result.aiType);
        assertEquals("000002", result.doMainId);
    }

    @Test
    public void theCompareToolMarksTheDifferencesSideBySide() throws Exception {
        MainActivity main = startApp(null);
        TextCompareActivity tool = (TextCompareActivity) open(main, home(main).llCompare);
        TextCompareBinding views = (TextCompareBinding) tool.binding;
        views.leftEdit.setText("今天天气很好");
        views.rightEdit.setText("今天天气不好啊");
        // The counters count characters: 6 for the left text and 7 for the right.
        assertEquals("6/2000", views.leftCount.getText().toString());
        assertEquals("7/2000", views.rightCount.getText().toString());
        tap(tool, "开始对比");
        Backend.await(() -> views.secondText.getText().length() > 0);
        // The diff is shown first and the progress dialog closes after it, so both waits are
        // needed before checking the layout.
        Backend.await(() -> Screen.shown(ProgressDialog.class) == null);
        assertEquals(View.VISIBLE, views.contentLayout.getVisibility());
        assertEquals("今天天气很好", views.firstText.getText().toString());
        assertEquals("今天天气不好啊", views.secondText.getText().toString());
        // Only what differs is marked: 很 on the before side, 不 and 啊 on the after side.
        Spanned before = (Spanned) views.firstText.getText();
        ForegroundColorSpan[] removed = before.getSpans(0, before.length(), ForegroundColorSpan.class);
        assertEquals(1, removed.length);
        // The single span on the left starts at index 4, right after the four leading characters
        // both texts share.
        assertEquals(4, before.getSpanStart(removed[0]));
        Spanned after = (Spanned) views.secondText.getText();
        // The two characters added on the right are not next to each other, so they get one span
        // each.
        assertEquals(2, after.getSpans(0, after.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void eachSideOfTheCompareToolClearsAloneAfterConfirmationAndClearAllResets() throws Exception {
        MainActivity main = startApp(null);
        TextCompareActivity tool = (TextCompareActivity) open(main, home(main).llCompare);
        TextCompareBinding views = (TextCompareBinding) tool.binding;
        views.leftEdit.setText("原来的文字");
        views.rightEdit.setText("修改后的文字");
        tap(tool, "清空原文");
        // Each side asks for confirmation before it is cleared, and only the confirmed side is
        // emptied.
        shownConfirm().confirmView.performClick();
        assertEquals("", views.leftEdit.getText().toString());
        assertEquals("0/2000", views.leftCount.getText().toString());
        assertEquals("修改后的文字", views.rightEdit.getText().toString());
        tap(tool, "清空对比文");
        shownConfirm().confirmView.performClick();
        assertEquals("", views.rightEdit.getText().toString());
        views.leftEdit.setText("原来的文字");
        views.rightEdit.setText("修改后的文字");
        tap(tool, "开始对比");
        // A comparison is run first, so clearing all has a result to remove as well.
        Backend.await(() -> views.secondText.getText().length() > 0);
        // Clearing all needs no confirmation: the fields are empty straight after the tap.
        tap(tool, "全部清空");
        assertEquals("", views.leftEdit.getText().toString());
        assertEquals("", views.rightEdit.getText().toString());
        assertEquals("", views.secondText.getText().toString());
        assertEquals(View.GONE, views.contentLayout.getVisibility());
    }

    @Test
    public void theCompareToolRefusesAnEmptyOrTooLongText() throws Exception {
        MainActivity main = startApp(null);
        TextCompareActivity tool = (TextCompareActivity) open(main, home(main).llCompare);
        TextCompareBinding views = (TextCompareBinding) tool.binding;
        views.rightEdit.setText("修改后的文字");
        // Only the right side is filled, so the empty left side is refused.
        tap(tool, "开始对比");
        assertEquals("请输入需要对比的内容", ShadowToast.getTextOfLatestToast());
        // Under the limit the counter keeps its normal color; over it the color changes as soon as
        // the text is set.
        assertEquals(tool.getColor(R.color.text_count_normal), views.rightCount.getCurrentTextColor());
        views.leftEdit.setText(article(2001));
        assertEquals(tool.getColor(R.color.text_count_over), views.leftCount.getCurrentTextColor());
        tap(tool, "开始对比");
        assertEquals("输入内容不能超过2000字", ShadowToast.getTextOfLatestToast());
        // Idling a second and then finding no result shows the refusal sent no request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", views.secondText.getText().toString());
    }

    /** The five generating tools, by tile and start label. */
    private static List<Object[]> generators(MainActivity main) {
        // Each entry holds the tile view, the start label and a text length the tool is driven
        // with; the order is the one the message arrays in the limit test follow.
        List<Object[]> tools = new ArrayList<>();
        WritingHomeBinding home = home(main);
        tools.add(new Object[] {home.llAbstract, "生成摘要", 120});
        tools.add(new Object[] {home.ctlContinue, "开始续写", 320});
        tools.add(new Object[] {home.llKeyword, "提取关键词", 40});
        tools.add(new Object[] {home.ctlModify, "开始改写", 40});
        tools.add(new Object[] {home.ctlPolish, "开始润色", 40});
        return tools;
    }

    @Test
    public void signedOutEachStartViewAsksForSignIn() throws Exception {
        MainActivity main = startApp(null);
        for (Object[] t : generators(main)) {
            Activity tool = open(main, (View) t[0]);
            editor(tool).setText(article((Integer) t[2]));
            tap(tool, (String) t[1]);
            // The start label is the failure message, so a failing run names the tool.
            assertEquals((String) t[1], LoginActivity.class.getName(),
                    shadowOf(tool).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachToolRefusesAnEmptyTextAndTextOverTheLimit() throws Exception {
        MainActivity main = startApp("15300000006");
        // Messages indexed in generators order: the toast for an empty text, then the one for text
        // over 2000 characters.
        String[] empty = {"请输入内容", "请输入内容", "请输入需要提取关键字的文章", "请输入需要改写的文章", "请输入需要润色的文章"};
        String[] tooLong = {"内容过长", "内容过长", "最多输入2000字", "内容不能超过2000字", "内容不能超过2000字"};
        int i = 0;
        for (Object[] t : generators(main)) {
            Activity tool = open(main, (View) t[0]);
            tap(tool, (String) t[1]);
            assertEquals(empty[i], ShadowToast.getTextOfLatestToast());
            editor(tool).setText(article(2001));
            // The color resource looked up by id must be the counter's color once the text is over
            // the limit.
            assertEquals(tool.getResources().getColor(2131034243), ((TextView) tool.findViewById(COUNTER)).getCurrentTextColor());
            tap(tool, (String) t[1]);
            assertEquals(tooLong[i++], ShadowToast.getTextOfLatestToast());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Idling a second and then finding nothing started shows the refused text never
            // reached the result screen.
            assertNull((String) t[1], shadowOf(tool).getNextStartedActivity());
        }
    }

    @Test
    public void eachToolClearsItsTextOnlyAfterConfirmation() throws Exception {
        MainActivity main = startApp(null);
        for (Object[] t : generators(main)) {
            Activity tool = open(main, (View) t[0]);
            editor(tool).setText("一段要清空的文字");
            tap(tool, "清空");
            ConfirmDialog dialog = shownConfirm();
            assertEquals("确定清空内容？", dialog.messageView.getText().toString());
            // Cancelling keeps the text, so it is cleared only after confirming.
            dialog.cancelView.performClick();
            assertEquals("一段要清空的文字", editor(tool).getText().toString());
            tap(tool, "清空");
            shownConfirm().confirmView.performClick();
            assertEquals("", editor(tool).getText().toString());
            // Confirming empties the editor and resets the counter to 0/2000.
            assertEquals("0/2000", counter(tool));
        }
    }

    @Test
    public void eachToolStopsAtTheServersSensitiveWords() throws Exception {
        MainActivity main = startApp("15300000007");
        for (Object[] t : generators(main)) {
            Activity tool = open(main, (View) t[0]);
            // A word the server flags is appended to a text of the tool's usual length.
            editor(tool).setText(article((Integer) t[2]) + "这里说到了赌博。");
            tap(tool, (String) t[1]);
            Backend.await(() -> "文本包含敏感词，请修改后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The check's loading dialog closes with the request, so the text can be edited.
            Backend.await(() -> Screen.shown(ProgressDialog.class) == null);
            assertNull((String) t[1], shadowOf(tool).getNextStartedActivity());
            // Resetting the toasts keeps the next tool's wait from matching the toast this tool
            // showed.
            ShadowToast.reset();
        }
    }
}
