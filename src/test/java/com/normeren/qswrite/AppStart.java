package com.normeren.qswrite;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app from the manifest's launcher activity
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Screen.launch();
        System.out.println("Activity: " + activity.getClass().getName());
        for (String text : Screen.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
