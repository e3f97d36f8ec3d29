/*
 * Drives the main screen under Robolectric against the test backend, starting signed out. Each
 * test opens MainActivity through Screen, acts on it by tab selection, clicks, edit-text input,
 * events or direct fragment calls, and waits on Backend for what the screen then shows. Tests that
 * need an account sign in first and reopen the screen, so the new activity starts with that
 * account. Started screens are read back from the activity's shadow, and tearDown destroys every
 * activity opened.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normeren.qswrite.mvvm.view.activity.ChatActivity;
import com.normeren.qswrite.mvvm.view.activity.CreateDetailsActivity;
import com.normeren.qswrite.mvvm.view.activity.FeedbackActivity;
import com.normeren.qswrite.mvvm.view.activity.LoginActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.TextContinueActivity;
import com.normeren.qswrite.mvvm.view.activity.TextKeywordActivity;

import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.article.CreateFragment;
import app.databinding.AideBinding;
import app.databinding.CreateBinding;
import com.normeren.qswrite.mvvm.model.AideResponse;
import com.normeren.qswrite.mvvm.model.AideSecondResponse;
import com.normeren.qswrite.mvvm.model.event.KeyboardEvent;
import com.normeren.qswrite.mvvm.model.event.UpdateUserInfoEvent;
import app.databinding.FragmentMineBinding;
import app.databinding.FragmentSearchBinding;
import app.databinding.WritingHomeBinding;

/**
 * The main screen, signed out, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Reassigned by the tests that sign in, since the screen from setUp was built signed out; each
     * reopened activity is also kept by Screen and destroyed in tearDown.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the screen opens, because Screen.open runs the activity
        // through setup() and its start-up requests, such as the version check awaited below
        // without any tap, go out during that.
        Backend.start();
        main = Screen.open(MainActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads one started screen;
     * a second call after a single click would find none and fail on getComponent.
     */
    private String nextScreen() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Setting the selected id goes through the bar's own listener, as a tap on that tab would.
     */
    private void select(int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(itemId);
    }

    @After
    public void tearDown() {
        // Destroys every activity opened in the test, reopened ones included, so their requests
        // end before the next test.
        Screen.closeAll();
    }

    @Test
    public void theTabsShowTheServersData() throws Exception {
        select(R.id.navigation_showcase);
        // Template categories and the templates of the first one.
        Backend.await(() -> Screen.texts(main).contains("职场") && !main.createFragment.historyList.isEmpty()
                && !((CreateFragment) main.createFragment.historyList.get(0)).adapter.getData().isEmpty());
        // Switching tabs hides the previous tab's fragment rather than removing it, which is what
        // isHidden checks.
        assertTrue(main.homeFragment.isHidden());
        select(R.id.navigation_assistant);
        Backend.await(() -> Screen.texts(main).contains("写作教练"));
        assertTrue(main.createFragment.isHidden());
        select(R.id.navigation_mine);
        Backend.await(() -> Screen.texts(main).contains("点击登录"));
        assertFalse(main.mineFragment.isHidden());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        // The marker comes from Screen.texts, which adds "[dialog " plus the class name for each
        // showing dialog; here the dialog shows with no action after start-up.
        Backend.await(() -> Screen.texts(main).contains("[dialog UpdateDialog]"));
    }

    @Test
    public void aTemplateSearchFiltersTheListAndARowOpensItsDetails() throws Exception {
        select(R.id.navigation_showcase);
        Backend.await(() -> !main.createFragment.historyList.isEmpty());
        // The first page of the template tab's pager; its adapter is what the search filters.
        CreateFragment templates = (CreateFragment) main.createFragment.historyList.get(0);
        Backend.await(() -> templates.adapter.getData().size() > 0);
        ((FragmentSearchBinding) main.createFragment.binding).etSearch.setText("没有这个模板");
        Backend.await(() -> templates.adapter.getData().isEmpty());
        ((FragmentSearchBinding) main.createFragment.binding).etSearch.setText("");
        Backend.await(() -> templates.adapter.getData().size() > 0);
        // Screen.row scrolls to and lays out row 0, so the click has a bound view even if the list
        // was never laid out.
        Screen.row(((CreateBinding) templates.binding).recyclerView, 0).performClick();
        assertEquals(CreateDetailsActivity.class.getName(), nextScreen());
    }

    @Test
    public void eachToolTileOpensItsScreen() {
        // The home tab is the one shown on opening, so no select is needed before its tiles are
        // clicked.
        WritingHomeBinding home = (WritingHomeBinding) main.homeFragment.binding;
        home.ctlContinue.performClick();
        // Each tile is checked right after its click, so every nextScreen reads the intent of that
        // click only.
        assertEquals(TextContinueActivity.class.getName(), nextScreen());
        home.llKeyword.performClick();
        assertEquals(TextKeywordActivity.class.getName(), nextScreen());
    }

    @Test
    public void signedOutTheProfileAsksForSignInWhileFeedbackOpens() throws Exception {
        select(R.id.navigation_mine);
        Backend.await(() -> main.mineFragment.binding != null);
        FragmentMineBinding mine = (FragmentMineBinding) main.mineFragment.binding;
        mine.ivAvatar.performClick();
        // Signed out, the avatar leads to sign-in, while feedback at 126 opens without it.
        assertEquals(LoginActivity.class.getName(), nextScreen());
        mine.llFeedback.performClick();
        assertEquals(FeedbackActivity.class.getName(), nextScreen());
    }

    @Test
    public void signedInAnAssistantOpensAChatThatTheHomeTabThenLists() throws Exception {
        // Each test signs in with its own phone number.
        Backend.signIn("13700137000");
        main = Screen.open(MainActivity.class);
        select(R.id.navigation_assistant);
        Backend.await(() -> main.assistantFragment.binding != null);
        // What a tap on the assistant 写作教练 does once the sign-in check passes.
        main.assistantFragment.requestOppositeInfo("s1");
        // peek does not remove the intent, so nextScreen can still read it on the next line.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), nextScreen());
        // A new start of the main screen lists the chat among the home tab's records.
        main = Screen.open(MainActivity.class);
        Backend.await(() -> Screen.texts(main).contains("写作教练"));
    }

    @Test
    public void aNewUserIsOfferedTheNewUserCoupon() throws Exception {
        Backend.signIn("13600136000");
        main = Screen.open(MainActivity.class);
        Backend.await(() -> Screen.texts(main).contains("[dialog CouponDialogFragment]"));
    }

    @Test
    public void anInviteCodeInTheClipboardBindsTheInviter() throws Exception {
        Backend.signIn("13500135000");
        SharedPreferences prefs = main.getSharedPreferences("sp_store_write", Context.MODE_PRIVATE);
        String inviter = prefs.getString("uid", "");
        Backend.signIn("13400134000");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "aiwriteid=" + inviter));
        main = Screen.open(MainActivity.class);
        // Bound on the server: the stored inviter and the clipboard are cleared.
        Backend.await(() -> "".equals(prefs.getString("parent_uid", null)));
        // The clipboard is read back after the screen handled it; the invite prefix must be gone.
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).coerceToText(main).toString().contains("aiwriteid="));
    }

    @Test
    public void anAssistantSearchShowsTheMatchesAndALikeIsKept() throws Exception {
        Backend.signIn("13300133000");
        main = Screen.open(MainActivity.class);
        select(R.id.navigation_assistant);
        Backend.await(() -> main.assistantFragment.binding != null);
        AideBinding aide = (AideBinding) main.assistantFragment.binding;
        aide.searchEdit.setText("标题");
        Backend.await(() -> main.assistantFragment.searchAdapter != null
                && main.assistantFragment.searchAdapter.getData().size() == 1);
        // The query matches exactly one assistant, and its nickname is checked.
        assertEquals("标题助手", main.assistantFragment.searchAdapter.getData().get(0).getNickname());
        // What a tap on the like icon does once the sign-in check passes; the liked assistants are
        // then in the user's own group.
        main.assistantFragment.requestAideInfo("s2", false, false);
        Backend.await(() -> main.assistantFragment.viewModel.chatIdResult.getValue() != null);
        // Cleared between the two likes so the next wait sees the answer for s3 and not the value
        // left by s2.
        main.assistantFragment.viewModel.chatIdResult.setValue(null);
        main.assistantFragment.requestAideInfo("s3", false, false);
        Backend.await(() -> main.assistantFragment.viewModel.chatIdResult.getValue() != null);
        main = Screen.open(MainActivity.class);
        select(R.id.navigation_assistant);
        Backend.await(() -> main.assistantFragment.viewModel != null
                && main.assistantFragment.viewModel.aideFirstList.getValue() != null);
        // After the reopen, the first group's first entry holds the liked assistants; both likes
        // are expected in it.
        AideSecondResponse liked = main.assistantFragment.viewModel.aideFirstList.getValue().get(0).getList().get(0);
        assertEquals("我的收藏", liked.getCatsubname());
        assertEquals(2, liked.getList().size());
        // Both show as liked in their own categories and among the matches of a search.
        for (Object other : main.assistantFragment.searchResults) {
            AideResponse a = (AideResponse) other;
            // The smartid is only the failure message: each result must be liked exactly when its
            // id is s2 or s3, so for id s1 the expected value is false.
            assertEquals(a.getSmartid(), a.getSmartid().matches("s[23]"), a.isLike());
        }
        ((AideBinding) main.assistantFragment.binding).searchEdit.setText("助手");
        // The broader query matches two assistants, and each must show as liked.
        Backend.await(() -> main.assistantFragment.searchAdapter.getData().size() == 2);
        for (AideResponse a : main.assistantFragment.searchAdapter.getData()) {
            assertTrue(a.getSmartid(), a.isLike());
        }
    }

    @Test
    public void thePositionExtraPicksTheTab() {
        // A position extra of 3 must land on the profile tab.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("position", 3));
        // Runs the posted tab switch before the fragments' state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(main.mineFragment.isHidden());
        assertTrue(main.homeFragment.isHidden());
        assertEquals(R.id.navigation_mine, ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).getSelectedItemId());
    }

    @Test
    public void theAppsEventsReachTheMainScreen() throws Exception {
        EventBus.getDefault().post(new KeyboardEvent("hide"));
        // The bar fades out for 500 ms before it goes.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomNavigation).getVisibility());
        // 600 ms passes the 500 ms fade, after which the bar is GONE; showing needs no idling at
        // 219.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.bottomNavigation).getVisibility());
        EventBus.getDefault().post(new KeyboardEvent("show"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomNavigation).getVisibility());
        // The main screen was opened signed out; after a sign-in elsewhere the event reloads the
        // account from the server.
        assertNull(main.viewModel.login.getValue());
        Backend.signIn("13200132000");
        EventBus.getDefault().post(new UpdateUserInfoEvent(true));
        Backend.await(() -> main.viewModel.login.getValue() != null);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same key event is sent twice: the first press keeps the app open, the second
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
