package com.normeren.qswrite;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Not a test: the README's start command. Starts the app from the manifest's launcher activity
 * and prints what the screen shows. With -Dqswrite.returning=true it starts as a user who has
 * agreed before, follows the splash screen to the main screen and prints each of its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static void print(Activity activity) {
        System.out.println("Activity: " + activity.getClass().getName());
        for (String text : Screen.texts(activity)) {
            System.out.println("  " + text);
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("qswrite.returning")) {
            RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE)
                    .edit().putBoolean("first_launch", false).putBoolean("config_interest", true).commit();
        }
        Activity activity = Screen.launch();
        settle();
        print(activity);
        if (!Boolean.getBoolean("qswrite.returning")) {
            return;
        }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Activity main = Screen.follow(activity);
        int[] tabs = {R.id.navigation_home, R.id.navigation_showcase, R.id.navigation_assistant, R.id.navigation_mine};
        for (int tab : tabs) {
            ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
            settle();
            System.out.println("Tab: " + main.getResources().getResourceEntryName(tab));
            print(main);
        }
    }
}
