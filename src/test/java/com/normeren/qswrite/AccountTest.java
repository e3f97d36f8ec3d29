package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.databinding.FragmentMineBinding;
import app.util.PreferenceStore;
import databinding.LoginBinding;
import stubserver.BackendServer;

/**
 * Sign-in and the account screens, from the main screen's Mine tab, against the replacement
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    private FragmentMineBinding mineTab() throws Exception {
        main = Screen.open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_mine);
        Backend.await(() -> main.mineFragment.binding != null);
        return (FragmentMineBinding) main.mineFragment.binding;
    }

    private LoginActivity loginFromMine() throws Exception {
        mineTab().ivAvatar.performClick();
        return (LoginActivity) Screen.follow(main);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInBySmsFromTheMineTab() throws Exception {
        LoginActivity login = loginFromMine();
        LoginBinding b = (LoginBinding) login.binding;
        b.etPhone.setText("15100000001");
        b.tvGetCode.performClick();
        Backend.await(() -> server.lastSmsCode("15100000001") != null && "验证码已发送".equals(toast()));
        b.etSmsCode.setText(server.lastSmsCode("15100000001"));
        // Without the agreement ticked, the agreement dialog asks first; agreeing ticks it.
        b.tvLogin.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.texts(login).contains("[dialog AgreeDialog]"));
        assertFalse(PreferenceStore.isLoggedIn(login));
        ((app.databinding.AgreeDialogBinding) ((app.dialog.AgreeDialog) login.getSupportFragmentManager()
                .findFragmentByTag("AgreeLoginFragmnet")).binding).firstText.performClick();
        assertTrue(b.cbAgree.isChecked());
        b.tvLogin.performClick();
        Backend.await(() -> login.isFinishing());
        assertTrue(PreferenceStore.isLoggedIn(login));
        Backend.await(() -> Screen.texts(main).contains("用户0001"));
    }

    @Test
    public void thePhoneRuleTheCountdownAndTheCaptcha() throws Exception {
        LoginActivity login = Screen.open(LoginActivity.class);
        LoginBinding b = (LoginBinding) login.binding;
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
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(b.tvGetCode.isClickable());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(b.tvGetCode.isClickable());
        assertEquals("获取验证码", b.tvGetCode.getText().toString());
        // A second code needs the image captcha: the tap fetches it and shows it.
        b.tvGetCode.performClick();
        Backend.await(() -> b.groupOneKey.getVisibility() == View.VISIBLE && login.imageCodeRequired);
        b.tvGetCode.performClick();
        assertEquals("请输入验证码", toast());
        b.etImageCode.setText("XXXX");
        b.tvGetCode.performClick();
        Backend.await(() -> "图形验证码错误".equals(toast()));
        b.etImageCode.setText(server.imageCode("15100000002"));
        b.tvGetCode.performClick();
        Backend.await(() -> "验证码已发送".equals(toast()));
    }
}
