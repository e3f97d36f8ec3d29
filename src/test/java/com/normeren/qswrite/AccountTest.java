/*
 * Drives the sign-in and account flows under Robolectric against a backend server that setUp
 * starts for each test. Tests move between screens by tapping views and taking the started
 * activity with Screen.follow. They check results through the latest toast, the stored
 * preferences, and the server's record of SMS and image codes. They wait for replies with
 * Backend.await conditions. The helpers share the main and server fields, and mineTab is the one
 * that sets main. tearDown closes every opened screen, so no screen carries over into the next
 * test.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normeren.qswrite.mvvm.model.LoginResponse;
import com.normeren.qswrite.mvvm.view.activity.AboutActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.LogOffActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpinionActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportActivity;
import com.normeren.qswrite.mvvm.view.activity.ReportListActivity;
import com.normeren.qswrite.mvvm.view.activity.SettingsActivity;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;
import com.normeren.qswrite.mvvm.view.activity.UserInfoActivity;
import com.normeren.qswrite.mvvm.view.activity.VersionActivity;
import com.normeren.qswrite.mvvm.view.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.article.CreateFragment;
import app.binding.BindPidBinding;
import app.databinding.AgreeDialogBinding;
import app.databinding.FragmentMineBinding;
import app.dialog.AgreeDialog;
import app.dialog.BindPidFragment;
import app.util.PreferenceStore;
import binding.FeedbackBinding;
import databinding.AboutActivityBinding;
import databinding.ActivityLogOffBinding;
import databinding.ActivityUpdateBinding;
import databinding.ActivityUserInfoBinding;
import databinding.ActivityVersionBinding;
import databinding.ActivityWebViewBinding;
import databinding.LoginBinding;
import databinding.ReportBinding;
import databinding.SettingsBinding;
import databinding.ActivityOpinionBinding;
import stubserver.BackendServer;

/**
 * Sign-in and the account screens, from the main screen's Mine tab, against the replacement
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started fresh per test; tests read the SMS and image codes it issued and edit its config.
     */
    private BackendServer server;
    /**
     * Set by mineTab or by a test that opens MainActivity itself; Screen.follow(main) picks up
     * screens started from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    /**
     * Opens a new main screen and switches to the Mine tab. The fragment's binding exists only
     * once its view is made, hence the wait before the cast. Calling it again reopens the main
     * screen, which the profile test uses to see the signed-out state.
     */
    private FragmentMineBinding mineTab() throws Exception {
        main = Screen.open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_mine);
        Backend.await(() -> main.mineFragment.binding != null);
        return (FragmentMineBinding) main.mineFragment.binding;
    }

    private LoginActivity loginFromMine() throws Exception {
        // The avatar opens the login screen only while signed out. When signed in, the same tap
        // opens the profile instead, as the later tests rely on.
        mineTab().ivAvatar.performClick();
        return (LoginActivity) Screen.follow(main);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the visible text view that shows text (title-bar buttons have no id). */
    private static void tap(Activity activity, String text) {
        // The search starts at the decor view, so title-bar buttons outside the binding are found
        // too. The label is passed as the assertion message, so a miss names the text that was
        // looked for.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        // Runs the work the click posted before the test checks its effect.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the tree depth first and returns the first visible TextView whose whole text equals
     * the given text, or null.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Used after every tap that asks for confirmation: sign-out, clearing the cache, copying the
     * record number and deleting the account. It fails if the newest dialog is not showing.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in by SMS code on the login screen, as signInBySmsFromTheMineTab does step by step. */
    private void smsSignIn(LoginActivity login, String phone) throws Exception {
        LoginBinding b = (LoginBinding) login.binding;
        b.etPhone.setText(phone);
        b.tvGetCode.performClick();
        // The code is read back from the server, so the wait must come before it is typed in.
        Backend.await(() -> server.lastSmsCode(phone) != null);
        b.etSmsCode.setText(server.lastSmsCode(phone));
        // Ticking the agreement here skips the agreement dialog that the first test goes through.
        b.cbAgree.setChecked(true);
        b.tvLogin.performClick();
        // The login screen finishing marks a completed sign-in or bind.
        Backend.await(() -> login.isFinishing());
    }

    @Test
    public void signInBySmsFromTheMineTab() throws Exception {
        LoginActivity login = loginFromMine();
        LoginBinding b = (LoginBinding) login.binding;
        b.etPhone.setText("15100000001");
        b.tvGetCode.performClick();
        // Both are awaited, since the server can hold the code before the 'code sent' toast
        // appears.
        Backend.await(() -> server.lastSmsCode("15100000001") != null && "验证码已发送".equals(toast()));
        b.etSmsCode.setText(server.lastSmsCode("15100000001"));
        // Without the agreement ticked, the agreement dialog asks first; agreeing ticks it.
        b.tvLogin.performClick();
        // Tapping sign-in without the agreement ticked only opens the dialog; the user is still
        // signed out at this point.
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.texts(login).contains("[dialog AgreeDialog]"));
        assertFalse(PreferenceStore.isLoggedIn(login));
        // The tag string must match exactly the one the login screen adds the dialog under, or the
        // lookup returns null.
        AgreeDialogBinding agree = (AgreeDialogBinding) ((AgreeDialog)
                login.getSupportFragmentManager().findFragmentByTag("AgreeLoginFragmnet")).binding;
        agree.secondText.performClick();
        // getNextStartedActivity consumes each intent, so the two links are checked one after the
        // other, each through its url extra.
        assertEquals("https://example.invalid/agreement/user", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        agree.thirdText.performClick();
        assertEquals("https://example.invalid/agreement/privacy", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // Agreeing ticks the box and goes on with the sign-in.
        agree.firstText.performClick();
        assertTrue(b.cbAgree.isChecked());
        Backend.await(() -> login.isFinishing());
        assertTrue(PreferenceStore.isLoggedIn(login));
        // The expected nickname ends in the phone's last four digits, just as in the profile test.
        Backend.await(() -> Screen.texts(main).contains("用户0001"));
    }

    @Test
    public void thePhoneRuleTheCountdownAndTheCaptcha() throws Exception {
        LoginActivity login = Screen.open(LoginActivity.class);
        LoginBinding b = (LoginBinding) login.binding;
        // The three numbers are rejected for a wrong prefix, ten digits and twelve digits, and
        // each one gets the wrong-number toast.
        for (String wrong : new String[] {"12000000000", "1510000000", "151000000021"}) {
            b.etPhone.setText(wrong);
            b.tvGetCode.performClick();
            assertEquals("请输入正确的手机号", toast());
        }
        b.etPhone.setText("15100000002");
        b.tvGetCode.performClick();
        Backend.await(() -> server.lastSmsCode("15100000002") != null && "验证码已发送".equals(toast()));
        // 60 s countdown, the button not to be tapped again until it ends.
        assertFalse(b.tvGetCode.isClickable());
        // After 30 s the button is still locked. With 31 s more, 61 s in all, the 60 s countdown
        // has ended and the label returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(b.tvGetCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(b.tvGetCode.isClickable());
        assertEquals("获取验证码", b.tvGetCode.getText().toString());
        // A second code needs the image captcha: the tap fetches it and shows it.
        assertEquals(View.GONE, b.groupOneKey.getVisibility());
        b.tvGetCode.performClick();
        Backend.await(() -> b.groupOneKey.getVisibility() == View.VISIBLE && login.imageCodeRequired);
        // An empty captcha is refused on the screen. A wrong one is refused by the server, and the
        // server's own value goes through.
        b.tvGetCode.performClick();
        assertEquals("请输入验证码", toast());
        b.etImageCode.setText("XXXX");
        b.tvGetCode.performClick();
        Backend.await(() -> "图形验证码错误".equals(toast()));
        b.etImageCode.setText(server.imageCode("15100000002"));
        b.tvGetCode.performClick();
        Backend.await(() -> "验证码已发送".equals(toast()));
        // Always types a code that differs from the one sent. If the real code is all zeros, ones
        // are used; otherwise zeros are.
        b.etSmsCode.setText("000000".equals(server.lastSmsCode("15100000002")) ? "111111" : "000000");
        b.cbAgree.setChecked(true);
        b.tvLogin.performClick();
        Backend.await(() -> "验证码错误".equals(toast()));
        assertFalse(PreferenceStore.isLoggedIn(login));
    }

    @Test
    public void bindAPhoneFromTheProfileOfAUserWithNone() throws Exception {
        Backend.signIn("15100000003");
        LoginResponse.UserInfoBean info = PreferenceStore.getUserInfo(RuntimeEnvironment.getApplication());
        // Clearing the phone in the stored JSON makes the profile treat the user as having none,
        // without any server call.
        info.setPhone("");
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "user_info", new Gson().toJson(info));
        // Such a user comes from WeChat or one-click sign-in; the profile shows what is stored.
        UserInfoActivity profile = Screen.open(UserInfoActivity.class);
        ActivityUserInfoBinding p = (ActivityUserInfoBinding) profile.binding;
        assertEquals("未绑定", p.phoneText.getText().toString());
        p.phoneText.performClick();
        // In bind mode the login screen is reused with a different title, and the same SMS steps
        // complete it.
        LoginActivity bind = (LoginActivity) Screen.follow(profile);
        assertEquals("绑定手机号", ((LoginBinding) bind.binding).tvTitle.getText().toString());
        smsSignIn(bind, "15100000004");
        assertEquals("15100000004", PreferenceStore.getUserInfo(bind).getPhone());
        // The uid is unchanged, so the phone was bound to the existing account rather than signing
        // in as a new one.
        assertEquals(info.getUid(), PreferenceStore.getUserInfo(bind).getUid());
    }

    @Test
    public void oneClickSignInIsNotAvailableAndLeavesTheSmsSignIn() throws Exception {
        LoginActivity login = loginFromMine();
        LoginBinding b = (LoginBinding) login.binding;
        b.tvOneKeyLogin.performClick();
        ShadowLooper.idleMainLooper();
        // Like the SMS button, one-click sign-in asks for the agreement first.
        assertTrue(Screen.texts(login).contains("[dialog AgreeDialog]"));
        b.cbAgree.setChecked(true);
        // The environment check answered "unavailable": the tap only says so.
        b.tvOneKeyLogin.performClick();
        // authReady is still false, so the tap only shows the 'initializing' toast.
        assertFalse(login.authReady);
        assertEquals("一键登录初始化中，请稍候", toast());
        // Had the check passed, the token request fails and the listener is let go.
        login.authReady = true;
        b.tvOneKeyLogin.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, b.groupLogin.getVisibility());
        smsSignIn(login, "15100000005");
        assertTrue(PreferenceStore.isLoggedIn(login));
    }

    @Test
    public void weChatSignInAndBindSayWeChatIsMissing() throws Exception {
        LoginActivity login = loginFromMine();
        ((LoginBinding) login.binding).cbAgree.setChecked(true);
        ((LoginBinding) login.binding).llWechat.performClick();
        // The same missing-app toast is shown for login here and for bind from the profile. The
        // preference records which of the two was attempted.
        assertEquals("未安装微信", toast());
        assertEquals("login", PreferenceStore.getString2(login, "login_or_bind_wx", ""));
        smsSignIn(login, "15100000006");
        // Closing everything and reopening the Mine tab shows the signed-in state, so the avatar
        // now leads to the profile.
        Screen.closeAll();
        mineTab().ivAvatar.performClick();
        UserInfoActivity profile = (UserInfoActivity) Screen.follow(main);
        ActivityUserInfoBinding p = (ActivityUserInfoBinding) profile.binding;
        assertEquals("未绑定", p.wechatText.getText().toString());
        p.wechatText.performClick();
        assertEquals("未安装微信", toast());
        // The login context is finished by now, but it reads the same preferences, which now hold
        // 'bind'.
        assertEquals("bind", PreferenceStore.getString2(login, "login_or_bind_wx", ""));
    }

    @Test
    public void theProfileSavesTheNicknameAndSignsOut() throws Exception {
        Backend.signIn("15100000007");
        mineTab().ivAvatar.performClick();
        UserInfoActivity profile = (UserInfoActivity) Screen.follow(main);
        ActivityUserInfoBinding p = (ActivityUserInfoBinding) profile.binding;
        assertEquals("用户0007", p.nicknameEdit.getText().toString());
        // Saving an unchanged nickname and saving an empty one are each refused with their own
        // toast, before the valid change is sent.
        tap(profile, "保存");
        assertEquals("昵称未修改", toast());
        p.nicknameEdit.setText("");
        tap(profile, "保存");
        assertEquals("昵称不能为空", toast());
        p.nicknameEdit.setText("小写");
        tap(profile, "保存");
        Backend.await(() -> profile.isFinishing() && "修改成功".equals(toast()));
        Backend.await(() -> Screen.texts(main).contains("小写"));
        ((FragmentMineBinding) main.mineFragment.binding).ivAvatar.performClick();
        UserInfoActivity again = (UserInfoActivity) Screen.follow(main);
        assertEquals("小写", ((ActivityUserInfoBinding) again.binding).nicknameEdit.getText().toString());
        ((ActivityUserInfoBinding) again.binding).logoffText.performClick();
        confirmDialog();
        assertTrue(again.isFinishing());
        assertFalse(PreferenceStore.isLoggedIn(again));
        // Back on the main screen, the Mine tab shows the signed-out state.
        mineTab();
        assertTrue(Screen.texts(main).contains("点击登录"));
    }

    @Test
    public void settingsShowTheVersionClearTheCacheOpenAboutAndLogOff() throws Exception {
        Backend.signIn("15100000008");
        mineTab().llSettings.performClick();
        SettingsActivity settings = (SettingsActivity) Screen.follow(main);
        SettingsBinding s = (SettingsBinding) settings.binding;
        // Version: the server holds a newer one, which the update screen fetches on a tap.
        s.llVersion.performClick();
        VersionActivity version = (VersionActivity) Screen.follow(settings);
        ActivityVersionBinding v = (ActivityVersionBinding) version.binding;
        // The update label appears only once the version reply says the server holds a newer
        // version.
        Backend.await(() -> "更新".equals(v.checkUpdateText.getText().toString()));
        Screen.tapAllowingStorage(version, v.checkUpdateText::performClick);
        Intent update = shadowOf(version).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        // The expected address is built from server.baseUrl, so it follows wherever the server
        // listens.
        assertEquals(server.baseUrl() + "/files/qswrite-update.apk", update.getStringExtra("url"));
        // Clear cache, after confirmation.
        File junk = new File(settings.getCacheDir(), "junk.txt");
        // A one-byte file in the cache directory must be gone after confirming.
        Files.write(junk.toPath(), new byte[] {1});
        s.llClearCache.performClick();
        confirmDialog();
        assertFalse(junk.exists());
        // About: the agreement pages open with their address; the record number is copied.
        s.llAbout.performClick();
        AboutActivity about = (AboutActivity) Screen.follow(settings);
        AboutActivityBinding a = (AboutActivityBinding) about.binding;
        a.secondItem.performClick();
        // The privacy page is followed into the web view. The service page is only checked through
        // its intent extra.
        WebViewActivity privacy = (WebViewActivity) Screen.follow(about);
        assertEquals("https://example.invalid/agreement/privacy",
                shadowOf(((ActivityWebViewBinding) privacy.binding).webView).getLastLoadedUrl());
        assertTrue(Screen.texts(privacy).contains("隐私政策"));
        a.fourthItem.performClick();
        assertEquals("https://example.invalid/agreement/service",
                shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        a.bottomText.performClick();
        // After confirmation, the record number is copied to the clipboard and the filing address
        // is opened as the intent's data.
        confirmDialog();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.getString(R.string.record_content), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Uri.parse(about.getString(R.string.beian_url)), shadowOf(about).getNextStartedActivity().getData());
        // Log off: confirm, the server removes the account, the local user data goes.
        s.llLogOff.performClick();
        LogOffActivity logOff = (LogOffActivity) Screen.follow(settings);
        ((ActivityLogOffBinding) logOff.binding).submitLayout.performClick();
        confirmDialog();
        Backend.await(() -> logOff.isFinishing() && "账号已注销".equals(toast()));
        assertFalse(PreferenceStore.isLoggedIn(logOff));
        assertNull(PreferenceStore.getUserInfo(logOff));
        // Calling onResume directly reapplies the sign-in state, so the log-off row is hidden once
        // no user is stored.
        settings.onResume();
        assertEquals(View.GONE, s.llLogOff.getVisibility());
    }

    @Test
    public void anAppAsNewAsTheServersLatestIsNotOfferedTheUpdate() throws Exception {
        JsonObject version = server.config().getAsJsonObject("version");
        String latest = version.get("latest").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        // The config is edited under the server's lock. It is restored in finally, so later tests
        // still see a newer version, which the update tests rely on.
        synchronized (server.lock()) {
            version.addProperty("latest", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        }
        try {
            main = Screen.open(MainActivity.class);
            Backend.await(() -> main.versionResponse != null);
            // An uptype of "0" goes with no update dialog being shown.
            assertEquals("0", main.versionResponse.getUptype());
            assertFalse(Screen.texts(main).contains("[dialog UpdateDialog]"));
        } finally {
            synchronized (server.lock()) {
                version.addProperty("latest", latest);
            }
        }
    }

    @Test
    public void theMainScreensUpdateOfferDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Screen.wholeDiskFileProvider();
        main = Screen.open(MainActivity.class);
        // The offer appears without any tap, from the version check made when the main screen
        // opens.
        Backend.await(() -> Screen.texts(main).contains("[dialog UpdateDialog]"));
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView confirm = offer.findViewById(R.id.tvConfirm);
        assertEquals("立即更新", confirm.getText().toString());
        Screen.tapAllowingStorage(main, confirm::performClick);
        assertFalse(offer.isShowing());
        UpdateActivity update = (UpdateActivity) Screen.follow(main);
        ActivityUpdateBinding u = (ActivityUpdateBinding) update.binding;
        // The install intent is awaited because it is started only after the download completes,
        // and by then the progress bar reads 100.
        Backend.await(() -> shadowOf(update).peekNextStartedActivity() != null);
        assertEquals(100, u.downloadProgress.getProgress());
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.normeren.qswrite.fileProvider", install.getData().getAuthority());
        // The size comparison shows that the whole file the server serves reached apkPath.
        assertEquals(new File("stubs/server/files/qswrite-update.apk").length(), new File(update.apkPath).length());
    }

    /**
     * Idling first lets the grid lay out its cells. The last cell is the add cell; with one image
     * and the add cell, childCount is 2, so position and id are both 1.
     */
    private static void tapLastCell(GridView grid) {
        ShadowLooper.idleMainLooper();
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
    }

    @Test
    public void feedbackChecksThePhoneUploadsTheImagesFirstAndIsSent() throws Exception {
        mineTab().llFeedback.performClick();
        FeedbackActivity feedback = (FeedbackActivity) Screen.follow(main);
        FeedbackBinding f = (FeedbackBinding) feedback.binding;
        f.typeSecond.performClick();
        // Choosing the second type deselects the first and sets feedbackType to "2".
        assertTrue(f.typeSecond.isSelected());
        assertFalse(f.typeFirst.isSelected());
        assertEquals("2", feedback.feedbackType);
        f.nameInput.setText("导出的文档打不开");
        f.phoneInput.setText("1510000000");
        f.submitButton.performClick();
        // The ten-digit phone is refused before any image work starts.
        assertEquals("请输入正确的手机号", toast());
        // The system picker allows the three free places; one image picked there can come back
        // as the result's data alone.
        Screen.tapAllowingStorage(feedback, () -> tapLastCell(f.imageGrid));
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The picker's limit is the number of free places: 3 with no images, then 2 after one.
        assertEquals(3, pick.intent.getIntExtra("android.provider.extra.PICK_IMAGES_MAX", 0));
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Screen.pickedImage("c.png")));
        assertEquals(1, feedback.imagePaths.size());
        // Two more, as clip data, fill the grid.
        tapLastCell(f.imageGrid);
        pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(2, pick.intent.getIntExtra("android.provider.extra.PICK_IMAGES_MAX", 0));
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Screen.pickedImage("a.png"));
        clip.addItem(new ClipData.Item(Screen.pickedImage("b.png")));
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(3, feedback.imagePaths.size());
        // With three images the adapter count equals the image count, so no add cell remains.
        assertEquals(3, f.imageGrid.getAdapter().getCount());
        f.phoneInput.setText("15100000009");
        f.submitButton.performClick();
        // Sent only once the three images are uploaded; then the screen closes.
        Backend.await(() -> feedback.isFinishing());
    }

    @Test
    public void anOpinionOnTemplatesIsSentFromTheTemplateList() throws Exception {
        main = Screen.open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_showcase);
        // The template list loads asynchronously, and its first entry's footer leads to the
        // opinion screen.
        Backend.await(() -> !main.createFragment.historyList.isEmpty());
        ((CreateFragment) main.createFragment.historyList.get(0)).footerText.performClick();
        OpinionActivity opinion = (OpinionActivity) Screen.follow(main);
        ActivityOpinionBinding o = (ActivityOpinionBinding) opinion.binding;
        o.tvSubmit.performClick();
        // An empty form is refused by the title check first.
        assertEquals("请输入模板标题", toast());
        o.etTitle.setText("周报");
        o.etContent.setText("按部门汇总本周工作");
        o.etContact.setText("15100000010");
        o.tvSubmit.performClick();
        Backend.await(() -> opinion.isFinishing() && "提交成功".equals(toast()));
    }

    @Test
    public void aReportWithTagsPhoneAndImagesIsSent() throws Exception {
        mineTab().llReport.performClick();
        ReportListActivity list = (ReportListActivity) Screen.follow(main);
        // Both the reasons and the loading state must have arrived before the screen is checked
        // for a loading dialog.
        Backend.await(() -> list.reportAdapter.getData().size() > 0 && list.viewModel.loadingData.getValue() != null);
        ShadowLooper.idleMainLooper();
        // The reasons have loaded: no loading dialog covers them.
        assertNull(Screen.shown(ProgressDialog.class));
        Screen.row(list.reportAdapter.getRecyclerView(), 0).performClick();
        ReportActivity report = (ReportActivity) Screen.follow(list);
        ReportBinding r = (ReportBinding) report.binding;
        assertTrue(r.tvReason.getText().toString().startsWith("举报理由 "));
        r.tvReport.performClick();
        assertEquals("请至少选择一条举报标签", toast());
        Screen.row(r.rvTags, 0).performClick();
        Screen.row(r.rvTags, 1).performClick();
        assertEquals(2, report.selectedTags.size());
        // A number starting with 25 is refused, just as one with no tags is.
        r.etPhone.setText("25100000011");
        r.tvReport.performClick();
        assertEquals("请填写有效的手机号", toast());
        r.etPhone.setText("15100000011");
        r.etDescription.setText("内容抄袭");
        // The counter shows the description's length out of 200; the four-character text gives
        // "4/200".
        assertEquals("4/200", r.tvCount.getText().toString());
        for (String name : new String[] {"c.png", "d.png"}) {
            Screen.tapAllowingStorage(report, () -> tapLastCell(r.gvImages));
            ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
            shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Screen.pickedImage(name)));
        }
        assertEquals(2, report.imagePaths.size());
        r.tvReport.performClick();
        Backend.await(() -> report.isFinishing() && "举报成功".equals(toast()));
        // After upload the image URLs are joined with commas, one per picked image, two here.
        assertEquals(2, report.imageUrls.split(",").length);
    }

    @Test
    public void anInviterIsBoundFromTheMineTabWithTheServersAnswers() throws Exception {
        // Signs in twice, keeping the first account's uid as the inviter, so the second account is
        // the one binding.
        Backend.signIn("15100000012");
        String inviter = PreferenceStore.getUserInfo(RuntimeEnvironment.getApplication()).getUid();
        Backend.signIn("15100000013");
        String own = PreferenceStore.getUserInfo(RuntimeEnvironment.getApplication()).getUid();
        FragmentMineBinding mine = mineTab();
        // The order matters. After the successful bind, the same inviter again is refused with the
        // already-bound message, which names that uid.
        for (String[] answer : new String[][] {{"", "请输入邀请码"}, {"999999999", "绑定失败，您输入的邀请码有误"},
                {own, "绑定失败，不能绑定自己哦"}, {inviter, "绑定成功"},
                {inviter, "绑定失败，您已绑定id为" + inviter + "的用户"}}) {
            // The dialog is opened again for every answer and found by its tag in the Mine
            // fragment's child manager.
            mine.llBindParent.performClick();
            ShadowLooper.idleMainLooper();
            BindPidFragment dialog = (BindPidFragment) main.mineFragment.getChildFragmentManager()
                    .findFragmentByTag("BindParentFragment");
            ((BindPidBinding) dialog.binding).etInput.setText(answer[0]);
            ((BindPidBinding) dialog.binding).tvSubmit.performClick();
            Backend.await(() -> answer[1].equals(toast()));
            // Only the empty-input round closes the dialog by hand and checks that it was removed.
            if (answer[0].isEmpty()) {
                ((BindPidBinding) dialog.binding).ivClose.performClick();
                ShadowLooper.idleMainLooper();
                assertFalse(dialog.isAdded());
            }
        }
    }

    @Test
    public void customerServiceSaysWeChatIsMissing() throws Exception {
        mineTab().llCustomerService.performClick();
        // Customer service gives the same missing-app toast as the other app-based actions.
        assertEquals("未安装微信", toast());
    }

    @Test
    public void theFirstLaunchsAgreementNamesTheAppPlainly() throws Exception {
        Activity splash = Screen.launch();
        // Only the start of the welcome text is matched, so the rest of the agreement text can
        // change.
        assertTrue(Screen.texts(splash).stream().anyMatch(text -> text.startsWith("欢迎使用写作助手！")));
    }
}
