package com.normeren.qswrite;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.normeren.qswrite.mvvm.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheAgreementDialog() throws Exception {
        Activity activity = Screen.launch();
        assertTrue(activity instanceof SplashActivity);
        assertTrue(Screen.texts(activity).contains("[dialog AgreementDialog]"));
    }
}
