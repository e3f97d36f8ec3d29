/*
 * Drives the signed-in app under Robolectric against the stub backend. Each test signs a user in
 * by phone and writes balances, rates or record rows straight into the BackendServer's JSON state
 * through onServer and addRow. It then opens screens from the main screen's account tab and checks
 * what they show. fromMine opens MainActivity, selects the account tab, waits for its binding and
 * taps a row, and Screen.follow opens whatever that tap started. Backend.await polls until
 * asynchronous loads have landed. Each test uses its own phone numbers, and edits to server state
 * are made while holding server.lock().
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.normeren.qswrite.mvvm.view.activity.ConsumeRecordActivity;
import com.normeren.qswrite.mvvm.view.activity.EnterAccountActivity;
import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.InviteActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.PopularizeActivity;
import com.normeren.qswrite.mvvm.view.activity.WithdrawActivity;
import com.normeren.qswrite.mvvm.view.activity.WithdrawRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.click.BaseFragment;
import app.databinding.FragmentMineBinding;
import app.databinding.PopularizeBinding;
import app.databinding.WithdrawResultBinding;
import databinding.ActivityConsumeRecordBinding;
import databinding.ContactBinding;
import databinding.ActivityPopularizeBinding;
import stubserver.BackendServer;

/**
 * Earnings, invites and interests from the main screen, signed in by SMS, against the replacement
 * backend. Balances, commissions and records that only paid orders would make are written into
 * the server's state by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Starts the stub backend before each test; the helpers call Backend.start again to get the
     * BackendServer whose state and config they edit.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Closes every screen opened through Screen, so leftover activities and dialogs do not carry
     * into the next test.
     */
    @After
    public void tearDown() {
        Screen.closeAll();
    }

    /**
     * The app's own preferences file: tests read keys the app writes (parent_uid,
     * login_or_bind_wx, config_interest) and set first_launch themselves.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
    }

    /** Changes the server's record of the user with this phone. */
    private static void onServer(String phone, Consumer<JsonObject> change) throws Exception {
        // Finds the uid under state.phones, then the user object under state.users; a phone that
        // never signed in has no entry, so get returns null and getAsString throws.
        BackendServer server = Backend.start();
        Object store = server.lock();
        JsonObject state = server.state();
        synchronized (store) {
            String uid = state.getAsJsonObject("phones").get(phone).getAsString();
            JsonObject user = state.getAsJsonObject("users").getAsJsonObject(uid);
            // The uid is put on the record only while change runs, so callbacks such as addRow and
            // uid can read it, and is removed afterwards so the stored record keeps its usual
            // fields.
            user.addProperty("uid", uid);
            change.accept(user);
            user.remove("uid");
        }
    }

    /** Appends a row for the user to one of the server's record lists. */
    private static void addRow(String list, JsonObject user, JsonObject row) throws Exception {
        // Called from inside onServer callbacks, so it runs under the server lock and relies on
        // the temporary uid property; the list is created on its first use.
        JsonObject state = Backend.start().state();
        if (!state.has(list)) {
            state.add(list, new JsonArray());
        }
        row.addProperty("uid", user.get("uid").getAsString());
        state.getAsJsonArray(list).add(row);
    }

    private static String uid(String phone) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals and
        // must hand the uid back out.
        String[] uid = new String[1];
        onServer(phone, user -> uid[0] = user.get("uid").getAsString());
        return uid[0];
    }

    /** Taps the main screen's account tab row and follows to the screen it opens. */
    private static Activity fromMine(int row) throws Exception {
        MainActivity main = Screen.open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_mine);
        // The fragment's binding exists only after the tab switch has been handled, so the row is
        // tapped only once it is set.
        Backend.await(() -> main.mineFragment.binding != null);
        ((FragmentMineBinding) main.mineFragment.binding).getRoot().findViewById(row).performClick();
        return Screen.follow(main);
    }

    /** The popularize screen, reached from the account tab, once it has reloaded the user. */
    private static PopularizeActivity popularize() throws Exception {
        // The resource id is the account tab row that opens this screen; the wait covers the three
        // values the screen reloads, so assertions never read figures from before the reload.
        PopularizeActivity p = (PopularizeActivity) fromMine(2131231161);
        Backend.await(() -> p.incomeDetail != null && p.incomeViewModel.commissionRate.getValue() != null
                && p.agentViewModel.login.getValue() != null);
        return p;
    }

    private static Activity tap(Activity from, View view) {
        view.performClick();
        return Screen.follow(from);
    }

    /**
     * Returns null while no fragment with that tag has been added, which the callers' waits rely
     * on.
     */
    private static BaseFragment dialog(Activity activity, String tag) {
        return (BaseFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static TextView findText(View view, String text) {
        // Depth-first: the first TextView whose text equals the string exactly wins; contentEquals
        // also compares styled text by its characters. Returns null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in and takes the invite code from the clipboard, as the main screen does. */
    private static void invitedBy(String phone, String inviterPhone) throws Exception {
        // The inviter must already have signed in, or uid cannot find them; the clipboard holds
        // "aiwriteid=" followed by that uid.
        String inviter = uid(inviterPhone);
        Backend.signIn(phone);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "aiwriteid=" + inviter));
        Screen.open(MainActivity.class);
        // The wait ends once the app has stored an empty parent_uid; the key is then removed so
        // the next invitedBy waits for a fresh write instead of passing at once.
        Backend.await(() -> "".equals(prefs().getString("parent_uid", null)));
        prefs().edit().remove("parent_uid").commit();
    }

    /** A parent with one invited user, who has invited one more. */
    private static void family(String parent, String child, String grandchild) throws Exception {
        // The parent signs in first so invitedBy can look up their uid, and again at the end so
        // the test continues as the parent.
        Backend.signIn(parent);
        invitedBy(child, parent);
        invitedBy(grandchild, child);
        Backend.signIn(parent);
    }

    @Test
    public void popularizeShowsTheFiguresOfEachLevelAndTheRates() throws Exception {
        // Parent invites the child, the child invites the grandchild: two invites in all, one on
        // each level.
        family("15600000001", "15600000002", "15600000003");
        onServer("15600000001", user -> {
            // 0.10 withdrawable plus 0.20 being withdrawn gives the 0.3 total the test expects.
            user.getAsJsonObject("userrich").addProperty("jbcashrmb", "0.10");
            user.getAsJsonObject("userrich").addProperty("jbcashingrmb", "0.20");
        });
        BackendServer server = Backend.start();
        JsonObject rates = server.config().getAsJsonObject("commission").getAsJsonObject("1");
        String rate = rates.get("perparent").getAsString();
        synchronized (server.lock()) {
            // The first level's perparent is set to 0.29 so the screen's text reads 29%.
            rates.addProperty("perparent", "0.29");
        }
        PopularizeActivity p;
        // The old rate is put back in finally, so a failure here still leaves the server config as
        // other tests expect it.
        try {
            p = popularize();
        } finally {
            synchronized (server.lock()) {
                rates.addProperty("perparent", rate);
            }
        }
        ActivityPopularizeBinding b = (ActivityPopularizeBinding) p.binding;
        assertEquals("邀请人数：2", b.tvInviteCount.getText().toString());
        // The child is the only direct invite, hence 1.
        assertEquals("1", b.sonNumText.getText().toString());
        assertEquals("0.3", b.totalRmbText.getText().toString());
        assertTrue(Screen.texts(p).contains("一级佣金 29%，二级佣金 10%"));
        // The level tabs narrow the count to the selected level: one user on each.
        b.tvFirst.performClick();
        assertEquals("邀请人数：1", b.tvInviteCount.getText().toString());
        assertTrue(b.tvFirst.isSelected());
        b.tvSecond.performClick();
        assertEquals("邀请人数：1", b.tvInviteCount.getText().toString());
        assertEquals(View.VISIBLE, b.indicatorSecond.getVisibility());
    }

    @Test
    public void promotingAsksOthersToContactServiceAndSharesTheQrCodeForAgents() throws Exception {
        String phone = "15600000004";
        Backend.signIn(phone);
        PopularizeActivity p = popularize();
        ((ActivityPopularizeBinding) p.binding).tvPut.performClick();
        // Lets the dialog transaction run, so findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        ((ContactBinding) dialog(p, "OpenAgentFragment").binding).llContact.performClick();
        // No WeChat app here, so the service chat cannot open.
        assertEquals(p.getString(2131755471), ShadowToast.getTextOfLatestToast());

        // With agent set to 1, the same button opens the sharing dialog instead of the contact
        // dialog.
        onServer(phone, user -> user.getAsJsonObject("userinfo").addProperty("agent", "1"));
        PopularizeActivity agent = popularize();
        ((ActivityPopularizeBinding) agent.binding).tvPut.performClick();
        ShadowLooper.idleMainLooper();
        ((PopularizeBinding) dialog(agent, "PopularizeDialogFragment").binding).tvConfirm.performClick();
        Backend.await(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming has written the QR code image to pendingNote before the missing-app toast
        // shows.
        assertTrue(new File(agent.pendingNote).length() > 0);
    }

    /** Signs in a user the server gives a balance and a bound WeChat, and opens the withdraw screen. */
    private static WithdrawActivity withdraw(String phone, String balance) throws Exception {
        // The balance is stored as a string, and setting wechatopenid makes the screen treat
        // WeChat as bound.
        Backend.signIn(phone);
        onServer(phone, user -> {
            user.getAsJsonObject("userrich").addProperty("jbcashrmb", balance);
            user.getAsJsonObject("userinfo").addProperty("wechatopenid", "o-wechat-" + phone);
        });
        PopularizeActivity p = popularize();
        WithdrawActivity w = (WithdrawActivity) tap(p, ((ActivityPopularizeBinding) p.binding).tvWithdraw);
        // The label starts with this prefix only once the balance has loaded.
        Backend.await(() -> w.arrivalView.getText().toString().startsWith("可提现："));
        return w;
    }

    /** Enters the amount, taps 提现 and closes the result dialog, whose title it returns. */
    private static String cashout(WithdrawActivity w, String amount) throws Exception {
        w.amountInput.setText(amount);
        w.submitButton.performClick();
        // Both the dialog and its binding must exist before the title can be read.
        Backend.await(() -> dialog(w, "WithdrawResultFragment") != null && dialog(w, "WithdrawResultFragment").binding != null);
        WithdrawResultBinding result = (WithdrawResultBinding) dialog(w, "WithdrawResultFragment").binding;
        String title = result.tvTitle.getText().toString();
        result.tvConfirm.performClick();
        // Lets the dismissal finish, so the next cashout's wait cannot find this same dialog still
        // attached.
        ShadowLooper.idleMainLooper();
        return title;
    }

    @Test
    public void withdrawingSendsTheAmountAndListsTheRequestUnderReview() throws Exception {
        WithdrawActivity w = withdraw("15600000005", "100.00");
        // The stored 100.00 is shown as 100.0.
        assertEquals("可提现：100.0元", w.arrivalView.getText().toString());
        assertEquals("微信账户余额", w.bindWechatView.getText().toString());
        w.withdrawAllButton.performClick();
        assertEquals("100.0", w.amountInput.getText().toString());
        assertEquals("提现成功", cashout(w, "20"));
        // 100.0 minus the 20 withdrawn leaves 80.0 once the screen reloads the balance.
        Backend.await(() -> "可提现：80.0元".contentEquals(w.arrivalView.getText()));
        w.onRefresh(((app.databinding.ActivityWithdrawBinding) w.binding).refreshLayout);
        // The refresh loads the records list, whose one row is the request just made.
        Backend.await(() -> w.adapter.getData().size() == 1);
        assertEquals("20.00", w.adapter.getData().get(0).getRmb());
        // The first data row sits after any header rows, hence the header count as its position.
        Screen.row(w.adapter.getRecyclerView(), w.adapter.getHeaderLayoutCount()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.texts(w).contains("提现订单已提交人工审核"));
    }

    @Test
    public void theServersAnswersToACashoutAreShown() throws Exception {
        String phone = "15600000006";
        // Three cashouts of 2 take 6 of the 10; the fourth gets the server's daily limit answer.
        WithdrawActivity w = withdraw(phone, "10.00");
        assertEquals("提现成功", cashout(w, "2"));
        assertEquals("提现成功", cashout(w, "2"));
        assertEquals("提现成功", cashout(w, "2"));
        assertEquals("今日已提现3次", cashout(w, "2"));
        // The screen still shows the balance it loaded; the server holds less.
        onServer(phone, user -> user.getAsJsonObject("userrich").addProperty("jbcashrmb", "1.00"));
        assertEquals("提现失败", cashout(w, "3"));
    }

    @Test
    public void theAmountMustBeFrom2To500AndWithinTheBalance() throws Exception {
        WithdrawActivity w = withdraw("15600000007", "600.00");
        w.submitButton.performClick();
        assertEquals("请先输入提现金额", ShadowToast.getTextOfLatestToast());
        // The input keeps two decimals, so 1.999 becomes 1.99, below 2, and the range hint shows.
        w.amountInput.setText("1.999");
        assertEquals("1.99", w.amountInput.getText().toString());
        assertEquals(View.VISIBLE, w.rangeHint.getVisibility());
        // An amount out of range brings a dialog titled with the amount prompt instead of the
        // success title.
        assertEquals("提现金额", cashout(w, "1.99"));
        w.amountInput.setText("2");
        assertEquals(View.GONE, w.rangeHint.getVisibility());
        // 500.009 is cut to 500.00, which is in range, so the hint hides; 500.01 then exceeds the
        // top and gets the same out-of-range dialog.
        w.amountInput.setText("500.009");
        assertEquals(View.GONE, w.rangeHint.getVisibility());
        assertEquals("提现金额", cashout(w, "500.01"));
        // 600.01 is in no way over 500 for the hint's sake here, but it is more than the 600.00
        // balance, so a toast refuses it before any dialog.
        w.amountInput.setText("600.01");
        w.submitButton.performClick();
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutABoundWechatNothingIsWithdrawnAndBindingNeedsTheWechatApp() throws Exception {
        // No wechatopenid is set for this user, so the label asks for binding.
        Backend.signIn("15600000008");
        PopularizeActivity p = popularize();
        WithdrawActivity w = (WithdrawActivity) tap(p, ((ActivityPopularizeBinding) p.binding).tvWithdraw);
        assertEquals("微信账户余额（点击绑定微信）", w.bindWechatView.getText().toString());
        w.bindWechatView.performClick();
        // Tapping records that the next WeChat sign-in is a bind, then fails because the app is
        // not installed.
        assertEquals("bind", prefs().getString("login_or_bind_wx", ""));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        w.amountInput.setText("5");
        w.submitButton.performClick();
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecordsScreenListsFinishedWithdrawals() throws Exception {
        String phone = "15600000009";
        Backend.signIn(phone);
        onServer(phone, user -> {
            // addRow declares checked exceptions that a Consumer cannot throw, so they are
            // wrapped.
            try {
                // Status 1 and status 2 rows are written; only the status 1 row, of 12.00, is
                // expected on the records screen.
                addRow("withdrawals", user, obj("status", "1", "rmb", "12.00", "ctime", "2026-02-01 09:00:00", "desp", "提现到微信"));
                addRow("withdrawals", user, obj("status", "2", "rmb", "7.00", "ctime", "2026-02-02 09:00:00", "desp", "账户异常"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        PopularizeActivity p = popularize();
        WithdrawRecordActivity records = (WithdrawRecordActivity) tap(p, ((ActivityPopularizeBinding) p.binding).llWithdrawRecord);
        Backend.await(() -> records.adapter.getData().size() == 1);
        assertEquals("12.00", records.adapter.getData().get(0).getRmb());
    }

    private static JsonObject obj(String... kv) {
        // Builds string properties from key/value pairs; a trailing key without a value is dropped
        // by the loop bound.
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    @Test
    public void accountDetailsPageToTheEndAndExplainThemselves() throws Exception {
        String phone = "15600000010";
        Backend.signIn(phone);
        onServer(phone, user -> {
            try {
                for (int i = 0; i < 12; i++) {
                    // The first row differs only by status; twelve rows of changtype 1 are listed.
                    JsonObject row = obj("changtype", "1", "status", i == 0 ? "2" : "0", "extdata", "用户" + i + "-VIP月卡",
                            "desp", "来自下级的提成", "changnumrmb", "1.50", "level", "1");
                    // receipttime is added as a number, which obj cannot do, as it only adds
                    // strings.
                    row.addProperty("receipttime", 1767225600000L);
                    addRow("income", user, row);
                }
                // A changtype 2 row, which the screen does not list: the total stays 12.
                addRow("income", user, obj("changtype", "2", "status", "0", "changnumrmb", "9.00"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        PopularizeActivity p = popularize();
        EnterAccountActivity account = (EnterAccountActivity) tap(p, ((ActivityPopularizeBinding) p.binding).llEnterAccount);
        // The first page holds 10 rows; loading more adds the last 2 and marks the end.
        Backend.await(() -> account.accountAdapter.getData().size() == 10);
        assertTrue(Screen.texts(account).contains("+1.50元"));
        account.onLoadMore(((databinding.ActivityEnterAccountBinding) account.binding).refreshLayout);
        Backend.await(() -> account.accountAdapter.getData().size() == 12);
        assertTrue(account.noMoreData);
        // A further load only toasts, and the page counter stays at 2.
        account.onLoadMore(((databinding.ActivityEnterAccountBinding) account.binding).refreshLayout);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, account.page);
        // Tapping the row titled with mine_item_4 opens the explanation dialog.
        findText(account.getWindow().getDecorView(), account.getString(R.string.mine_item_4)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog(account, "EnterAccountFragment").getDialog().isShowing());
    }

    @Test
    public void consumeRecordsPageToTheEnd() throws Exception {
        String phone = "15600000011";
        Backend.signIn(phone);
        onServer(phone, user -> {
            try {
                for (int i = 0; i < 25; i++) {
                    // 25 rows: a first page of 20 and a second of 5; rctype 1 is shown as a
                    // top-up.
                    addRow("consume", user, obj("rctype", "1", "rmb", i + ".00", "ctime", "2026-03-01 10:00:00"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The resource id is the account tab row that opens the consume records.
        ConsumeRecordActivity records = (ConsumeRecordActivity) fromMine(2131231164);
        Backend.await(() -> records.consumeAdapter.getData().size() == 20);
        assertTrue(Screen.texts(records).contains("充值"));
        ActivityConsumeRecordBinding b = records.binding;
        records.onLoadMore(b.refreshLayout);
        Backend.await(() -> records.consumeAdapter.getData().size() == 25);
        records.onLoadMore(b.refreshLayout);
        assertEquals(records.getString(R.string.load_all), ShadowToast.getTextOfLatestToast());
        // The extra load past the end toasts load_all and leaves the page at 2.
        assertEquals(2, records.currentPage);
    }

    @Test
    public void invitesAreListedByLevel() throws Exception {
        family("15600000012", "15600000013", "15600000014");
        PopularizeActivity p = popularize();
        InviteActivity invite = (InviteActivity) tap(p, ((ActivityPopularizeBinding) p.binding).llInvite);
        Backend.await(() -> invite.firstFragment.adapter != null && invite.firstFragment.adapter.getData().size() == 1
                && invite.secondFragment.adapter != null && invite.secondFragment.adapter.getData().size() == 1);
        // The server's default nicknames end in the phone's last four digits, as these assertions
        // expect: the child on the first level, the grandchild on the second.
        assertEquals("用户0013", invite.firstFragment.adapter.getData().get(0).getNickname());
        assertEquals("用户0014", invite.secondFragment.adapter.getData().get(0).getNickname());
    }

    @Test
    public void chosenInterestsAreSavedAndTheMainScreenFollows() throws Exception {
        Backend.signIn("15600000015");
        // first_launch false skips the intro; config_interest is left unset, so the splash goes to
        // the interest screen.
        prefs().edit().putBoolean("first_launch", false).commit();
        Activity splash = Screen.launch();
        // Runs the splash's delayed step before following it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        InterestActivity interests = (InterestActivity) Screen.follow(splash);
        Backend.await(() -> interests.adapter.getData().size() > 2);
        // Rows 0 and 2 are chosen; reopening the screen later must show exactly those selected.
        Screen.row(interests.adapter.getRecyclerView(), 0).performClick();
        Screen.row(interests.adapter.getRecyclerView(), 2).performClick();
        ((databinding.ActivityInterestBinding) interests.binding).tvSubmit.performClick();
        Backend.await(() -> prefs().getBoolean("config_interest", false));
        // Saving starts MainActivity and finishes the interest screen.
        assertEquals(MainActivity.class.getName(), shadowOf(interests).getNextStartedActivity().getComponent().getClassName());
        assertTrue(interests.isFinishing());
        InterestActivity again = Screen.open(InterestActivity.class);
        Backend.await(() -> again.adapter.getData().size() > 2);
        assertTrue(again.adapter.getData().get(0).isSelected());
        assertFalse(again.adapter.getData().get(1).isSelected());
        assertTrue(again.adapter.getData().get(2).isSelected());
    }
}
