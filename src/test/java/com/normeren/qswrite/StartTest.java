/*
 * Robolectric tests of the launch flow: the agreement dialog on first launch, what agreeing or
 * refusing twice leaves behind, and a later launch that reports to the backend and opens the main
 * screen. They seed and check the app's sp_store_write preferences, where first_launch stays true
 * until consent is given. Each test starts the app through Screen.launch, and tearDown closes the
 * screens afterwards.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.normeren.qswrite.base.BaseApplication;
import com.normeren.qswrite.mvvm.view.activity.InterestActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.click.BaseFragment;
import app.databinding.AgreementAgainBinding;
import app.databinding.AgreementBinding;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The app's own preference file, opened directly so tests can seed flags before launch and
     * check what the screens wrote.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
    }

    /**
     * Finds a dialog fragment by tag; a missing tag gives null, and the caller then fails when it
     * reads the binding.
     */
    private static BaseFragment dialog(Activity activity, String tag) {
        return (BaseFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    @Test
    public void firstLaunchShowsTheAgreementDialog() throws Exception {
        Activity activity = Screen.launch();
        assertTrue(activity instanceof SplashActivity);
        // Screen.texts must list the agreement dialog's marker while the splash screen is showing.
        assertTrue(Screen.texts(activity).contains("[dialog AgreementDialog]"));
    }

    @Test
    public void agreeingStoresConsentAndEntersTheApp() throws Exception {
        Activity activity = Screen.launch();
        ((AgreementBinding) dialog(activity, "AgreementDialogFragment").binding).confirmText.performClick();
        // Consent is stored right on the click, before any delay.
        assertFalse(prefs().getBoolean("first_launch", true));
        // Idles the main looper 1.5 seconds so the splash screen's pending navigation runs before
        // the started activity is checked.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // No interests are chosen yet, so the app asks for them first.
        assertEquals(InterestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceLeavesTheApp() throws Exception {
        Activity activity = Screen.launch();
        ((AgreementBinding) dialog(activity, "AgreementDialogFragment").binding).cancelText.performClick();
        // Runs pending main-looper work so the second dialog is added before it is looked up.
        ShadowLooper.idleMainLooper();
        BaseFragment again = dialog(activity, "AgreementAgainFragment");
        ((AgreementAgainBinding) again.binding).cancelText.performClick();
        assertTrue(activity.isFinishing());
        // first_launch stays true after refusing, so the agreement is asked for again on the next
        // launch.
        assertTrue(prefs().getBoolean("first_launch", true));
    }

    @Test
    public void laterLaunchReportsToTheServerAndOpensTheMainScreen() throws Exception {
        Backend.start();
        // Seeds a returning user: consent given, interests chosen and three earlier launches.
        prefs().edit().putBoolean("first_launch", false).putBoolean("config_interest", true)
                .putInt("app_launch_times", 3).commit();
        Context context = RuntimeEnvironment.getApplication();
        // ANDROID_ID is set before launching, so it is already in place when the splash screen
        // starts.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity activity = Screen.launch();
        // Waits until the replies have filled did and both common parameters in the preferences.
        Backend.await(() -> !prefs().getString("did", "").isEmpty()
                && !prefs().getString("common_param_5", "").isEmpty()
                && !prefs().getString("common_param_tones", "").isEmpty());
        // One launch raises the counter from 3 to 4.
        assertEquals(4, prefs().getInt("app_launch_times", 0));
        // The application's static wxAppId must be non-empty once the launch has finished.
        assertFalse(BaseApplication.wxAppId.isEmpty());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
