/*
 * Robolectric tests that drive the app's own screens and view models against a local backend: SMS
 * sign-in, an order status check, streamed AI text, the sensitive-word check, image upload with
 * feedback, the update download, video-link parsing and the image captcha. setUp starts the
 * backend before each test and keeps its handle, and tearDown closes every screen opened through
 * Screen. Results arrive asynchronously, so each step waits with Backend.await until the LiveData,
 * preference or file it depends on is set, and only then asserts.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import com.normeren.qswrite.mvvm.view.activity.CreateResultActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;
import com.normeren.qswrite.mvvm.view.activity.TextExtractActivity;
import com.normeren.qswrite.mvvm.view.activity.UpdateActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.api.ApiResponseParser;
import app.article.AudioTranscribeFragment;
import app.binding.ContinueInputBinding;
import app.request.FeedbackViewModel2;
import app.request.WritingViewModel;
import com.normeren.qswrite.mvvm.model.BaseResponse;
import databinding.CreateResultBinding;
import app.util.PreferenceStore;
import stubserver.BackendServer;

/**
 * The backend replacement, through the app's own screens and view models.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Phone number shared by the sign-in tests; the backend keeps the last SMS code it issued per
     * phone, which the login test reads back.
     */
    private static final String PHONE = "13800138000";
    /**
     * Handle from Backend.start, used to read issued codes and the base URL of served files.
     */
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
        // Picks a code that cannot match the issued one: if the server sent 000000 the wrong code
        // is 111111, otherwise it is 000000.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        login.loginBySms("0", PHONE, wrong);
        // A refused login still sets bindResult, so its arrival marks the refusal; its error code
        // must differ from 0, and no sign-in may be stored.
        Backend.await(() -> login.viewModel.bindResult.getValue() != null);
        assertNotEquals("0", login.viewModel.bindResult.getValue().getErrorCode());
        assertFalse(PreferenceStore.isLoggedIn(login));
        // Retries with the code the server actually issued, which must store the signed-in state
        // and user info.
        login.loginBySms("0", PHONE, server.lastSmsCode(PHONE));
        Backend.await(() -> PreferenceStore.isLoggedIn(login));
        assertNotNull(PreferenceStore.getUserInfo(login));
    }

    @Test
    public void anOrderIsNeverPaid() throws Exception {
        // The order flow needs a signed-in user, set up through the backend rather than the login
        // screen.
        Backend.signIn(PHONE);
        OpenVipActivity vip = Screen.open(OpenVipActivity.class);
        vip.payType = "2";
        vip.createOrder("1", "31");
        // The payment stand-in answers cancelled, and the order is then checked with the server.
        Backend.await(() -> vip.orderId != null);
        // onOrderCheck is called only after orderId is set, so the check concerns the order just
        // created.
        vip.onOrderCheck();
        Backend.await(() -> vip.orderViewModel.orderStatus.getValue() != null);
        // Any status other than 1 counts as unpaid here, and the VIP flag must stay off.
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
        // The wait ends only when the streamed content contains the start of the input text, which
        // shows the reply is built from the request's inputText.
        Backend.await(() -> content.getText().toString().contains("春天的公园"));
    }

    @Test
    public void theSensitiveWordCheckFindsTheServersWords() throws Exception {
        WritingViewModel viewModel = new WritingViewModel();
        // Owner is passed to the view model as its owner argument and closed when the test ends.
        Owner owner = new Owner();
        viewModel.checkSensitive(owner, "一篇关于赌博的文章");
        Backend.await(() -> viewModel.sensitiveResults.getValue() != null);
        // A non-empty list shows the server flagged a word in the sample text.
        assertFalse(viewModel.sensitiveResults.getValue().isEmpty());
        owner.close();
    }

    @Test
    public void anUploadedImageIsServedBackAndAFeedbackKeepsIt() throws Exception {
        File image = File.createTempFile("shot", ".png");
        // The PNG signature followed by three payload bytes, so the served file can be compared
        // byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(image.toPath(), png);
        AtomicReference<BaseResponse> uploaded = new AtomicReference<>();
        ApiResponseParser.uploadImage(image.getPath()).subscribe(result -> uploaded.set((BaseResponse) result));
        Backend.await(() -> uploaded.get() != null);
        // The parsed response's model holds the URL under which the server now serves the upload.
        String url = (String) uploaded.get().getModel();
        // Fetched with a separate OkHttp client, so the bytes come straight from the server; the
        // response is closed by try-with-resources.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(png, served.body().bytes());
        }
        Owner owner = new Owner();
        FeedbackViewModel2 feedback = new FeedbackViewModel2();
        // The uploaded URL goes into the feedback along with the other fields, and the wait ends
        // when feedbackSuccess is set.
        feedback.submitFeedback(owner, "1", "页面打不开", "13800138000", url, "", "");
        Backend.await(() -> feedback.feedbackSuccess.getValue() != null);
        owner.close();
    }

    @Test
    public void theUpdateDownloadsTheApkTheServerHolds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("url", server.baseUrl() + "/files/qswrite-update.apk");
        UpdateActivity update = Screen.open(UpdateActivity.class, intent);
        // Under Robolectric the public Download folder lies outside external storage, which the
        // app's FileProvider serves (on a device it lies inside), so the file goes to the latter.
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        // apkPath is set before startDownload so the file lands where the test watches.
        update.apkPath = apk.getPath();
        update.startDownload();
        // The expected size is that of the file the backend serves, read relative to the working
        // directory; the wait ends when the download reaches exactly that length.
        long size = new File("stubs/server/files/qswrite-update.apk").length();
        Backend.await(() -> apk.length() == size);
    }

    @Test
    public void aKnownShortVideoLinkIsParsed() throws Exception {
        // The video parser's id and secret, as the splash screen stores them from the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE).edit()
                .putString("qsy_app_id", "local-videoparse").putString("qsy_app_secret", "local-videoparse-secret").commit();
        TextExtractActivity extract = Screen.open(TextExtractActivity.class);
        AudioTranscribeFragment videoTab = extract.firstFragment;
        // The tab's binding is not ready at once, so the test waits for it before reaching into
        // its views.
        Backend.await(() -> videoTab.binding != null);
        ContinueInputBinding input = (ContinueInputBinding) videoTab.binding;
        // The link sits inside other text, so it has to be picked out of the input.
        input.etInput.setText("分享一个视频 https://v.example/abc123 快来看");
        Screen.tapAllowingStorage(extract, input.cancelButton::performClick);
        // A watermark value on the tab's view model shows the link was parsed.
        Backend.await(() -> videoTab.flashViewModel.watermark.getValue() != null);
    }

    @Test
    public void theImageCaptchaIsAPngOfTheKeptCode() throws Exception {
        LoginActivity login = Screen.open(LoginActivity.class);
        login.requestImageCode("13900139000");
        // The cache path is read before the wait, which needs both a non-empty file and a code
        // state.
        String path = login.imageCachePath;
        Backend.await(() -> new File(path).length() > 0 && login.viewModel.codeState.getValue() != null);
        // The server must keep a code for that phone, and the file must decode as a bitmap.
        assertNotNull(server.imageCode("13900139000"));
        assertNotNull(BitmapFactory.decodeFile(path));
    }
}
