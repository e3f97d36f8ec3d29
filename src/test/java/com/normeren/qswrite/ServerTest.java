package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.request.WritingViewModel;
import databinding.CreateResultBinding;
import app.util.PreferenceStore;
import stubserver.BackendServer;

/**
 * The backend replacement, through the app's own screens and view models.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneSignsIn() throws Exception {
        LoginActivity login = Screen.open(LoginActivity.class);
        login.sendSmsCode("1", PHONE, "");
        Backend.await(() -> server.lastSmsCode(PHONE) != null);
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        login.loginBySms("0", PHONE, wrong);
        Backend.await(() -> login.viewModel.bindResult.getValue() != null);
        assertNotEquals("0", login.viewModel.bindResult.getValue().getErrorCode());
        assertFalse(PreferenceStore.isLoggedIn(login));
        login.loginBySms("0", PHONE, server.lastSmsCode(PHONE));
        Backend.await(() -> PreferenceStore.isLoggedIn(login));
        assertNotNull(PreferenceStore.getUserInfo(login));
    }

    @Test
    public void anOrderIsNeverPaid() throws Exception {
        Backend.signIn(PHONE);
        OpenVipActivity vip = Screen.open(OpenVipActivity.class);
        vip.payType = "2";
        vip.createOrder("1", "31");
        // The payment stand-in answers cancelled, and the order is then checked with the server.
        Backend.await(() -> vip.orderId != null);
        vip.onOrderCheck();
        Backend.await(() -> vip.orderViewModel.orderStatus.getValue() != null);
        assertNotEquals("1", vip.orderViewModel.orderStatus.getValue().getStatus());
        assertFalse(PreferenceStore.isVipValid(vip));
    }

    @Test
    public void theAiTextStreamsTextMadeFromTheRequest() throws Exception {
        Backend.signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateResultActivity.class)
                .putExtra("title", "AI写作").putExtra("inputText", "春天的公园里开满了花").putExtra("aiType", "1")
                .putExtra("doMainId", "1");
        CreateResultActivity result = Screen.open(CreateResultActivity.class, intent);
        EditText content = ((CreateResultBinding) result.binding).etContent;
        Backend.await(() -> content.getText().toString().contains("春天的公园"));
    }

    @Test
    public void theSensitiveWordCheckFindsTheServersWords() throws Exception {
        WritingViewModel viewModel = new WritingViewModel();
        Owner owner = new Owner();
        viewModel.checkSensitive(owner, "一篇关于赌博的文章");
        Backend.await(() -> viewModel.sensitiveResults.getValue() != null);
        assertFalse(viewModel.sensitiveResults.getValue().isEmpty());
        owner.close();
    }

    @Test
    public void theImageCaptchaIsAPngOfTheKeptCode() throws Exception {
        LoginActivity login = Screen.open(LoginActivity.class);
        login.requestImageCode("13900139000");
        String path = login.imageCachePath;
        Backend.await(() -> new File(path).length() > 0 && login.viewModel.codeState.getValue() != null);
        assertNotNull(server.imageCode("13900139000"));
        assertNotNull(BitmapFactory.decodeFile(path));
    }
}
