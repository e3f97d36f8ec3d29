/*
 * Drives the VIP purchase, coupon and exchange-code screens under Robolectric. Each test signs a
 * phone number in through Backend, launches the splash screen and follows the started activities
 * with Screen until the VIP or exchange screen is showing. Helpers read the server's JSON state
 * (the orders map and each user's userrich record) only while holding server.lock(). The
 * PaidBilling shadow writes to that state under the same lock. Every test uses its own phone
 * number, so users and orders from different tests stay apart, and tearDown closes every screen.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.normeren.qswrite.mvvm.view.activity.ExchangeVipActivity;
import com.normeren.qswrite.mvvm.view.activity.MainActivity;
import com.normeren.qswrite.mvvm.view.activity.OpenVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.click.BaseFragment;
import app.databinding.CouponBinding2;
import app.databinding.FragmentMineBinding;
import app.databinding.VipAgreeBinding;
import app.pay.PayManager;
import app.util.PreferenceStore;
import binding.ExchangeVipBinding;
import databinding.ActivityOpenVipBinding;
import databinding.CouponBinding;
import databinding.OpenSucceedBinding;
import pay.PayEventRegistry;
import pay.PayResultListener;
import stubserver.BackendServer;

/**
 * VIP, coupons and payment, from the app's start, signed in by SMS, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Static so that the static PaidBilling shadow and the static helpers can reach it; setUp
     * replaces it before each test, so it refers to that test's backend.
     */
    private static BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server returned here is the one every state helper below reads.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Screen.closeAll();
    }

    /** A signed-in user starts the app: splash (config and plans from the server), then the main screen. */
    private static MainActivity start(String phone) throws Exception {
        // Signing in before the launch is what makes the app start as a signed-in user.
        Backend.signIn(phone);
        // These flags make the start follow a returning user's path; commit() writes
        // synchronously, so they are stored before the splash reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_store_write", Context.MODE_PRIVATE).edit()
                .putBoolean("first_launch", false).putBoolean("config_interest", true).commit();
        Activity splash = Screen.launch();
        // The splash's config fetch counts as done once app_config holds a non-empty string.
        Backend.await(() -> !PreferenceStore.getString2(splash, "app_config", "").isEmpty());
        // Advances the main looper's clock by 1.5 s, so delayed work posted by the splash runs
        // before the next activity is looked for.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return (MainActivity) Screen.follow(splash);
    }

    private static FragmentMineBinding mineTab(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_mine);
        // The fragment's binding exists only once the tab's view has been created; waiting keeps
        // the cast below from returning null.
        Backend.await(() -> main.mineFragment.binding != null);
        return (FragmentMineBinding) main.mineFragment.binding;
    }

    /** Mine tab → 会员充值, the plans and the user's state loaded. */
    private static OpenVipActivity openVip(String phone) throws Exception {
        MainActivity main = start(phone);
        mineTab(main).llOpenVip.performClick();
        OpenVipActivity vip = (OpenVipActivity) Screen.follow(main);
        // copyId is set once the plans and the user's state have loaded, so a non-null value shows
        // the screen is ready for clicks.
        Backend.await(() -> vip.copyId != null);
        return vip;
    }

    private static ActivityOpenVipBinding views(OpenVipActivity vip) {
        return (ActivityOpenVipBinding) vip.binding;
    }

    /**
     * Returns null when no fragment with that tag is attached; the tests rely on this to assert
     * that a dialog never opened.
     */
    private static BaseFragment dialog(FragmentActivity activity, String tag) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the most recent toast is compared, so the wait times out if another toast replaces
        // the expected one before a check runs.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The backend's state; tests change it only while holding it, as the server does. */
    private static Object store() throws Exception {
        return server.lock();
    }

    private static JsonObject serverMap(String name) throws Exception {
        return server.state().getAsJsonObject(name);
    }

    private static JsonObject serverRich(Context context) throws Exception {
        return serverMap("users").getAsJsonObject(PreferenceStore.getString2(context, "uid", ""))
                .getAsJsonObject("userrich");
    }

    /**
     * Reads under the lock and wraps checked exceptions, so this can be called from inside a
     * Backend.await lambda.
     */
    private static String orderStatus(String crgid) {
        try {
            synchronized (store()) {
                return serverMap("orders").getAsJsonObject(crgid).get("status").getAsString();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void anUnpaidOrderLeavesTheUserAsTheyWere() throws Exception {
        OpenVipActivity vip = openVip("15500000001");
        // The server sends three plans, and the first is preselected.
        assertEquals(3, vip.vipAdapter.getData().size());
        assertTrue(vip.vipAdapter.getData().get(0).isSelected());
        assertTrue(Screen.texts(vip).contains("暂无会员"));
        // The first payment option is selected by default.
        assertTrue(views(vip).wechatSelectIcon.isSelected());
        // The banner named by the server's config.
        assertTrue(vip.singleVipImg.endsWith(".png"));
        // The agreement must be ticked first; otherwise the button opens the agreement dialog
        // instead of ordering.
        views(vip).agreeCheckBox.performClick();
        views(vip).openVipButton.performClick();
        // The billing stand-in answers cancelled; the order is cancelled on the server.
        awaitToast("支付取消");
        // Status "20" is the server's mark for the cancelled order.
        Backend.await(() -> "20".equals(orderStatus(vip.orderId)));
        // Asking the server about the order: not paid.
        vip.onOrderCheck();
        awaitToast("支付失败");
        assertFalse(PreferenceStore.isVipValid(vip));
        assertTrue(Screen.texts(vip).contains("暂无会员"));
        assertNull(dialog(vip, "OpenSucceedDialogFragment"));
    }

    /**
     * Test-only billing: the payment provider takes the money, tells the backend (the order paid, the
     * plan's membership granted) and the app that the order is to be checked.
     */
    @Implements(PayManager.class)
    public static class PaidBilling {
        /**
         * Replaces PayManager.pay so that the payment succeeds at once, without any real billing.
         */
        @Implementation
        protected static void pay(int type, String orderParams) throws Exception {
            // Takes the order id from the out_trade_no value; for example
            // "a=1&out_trade_no=X9&b=2" gives "X9". Without a match, replaceAll returns the whole
            // string unchanged.
            String crgid = orderParams.replaceAll(".*out_trade_no=([^&]*).*", "$1");
            // The order status and the membership change together under the server's lock, so a
            // request handled under that lock sees both changes or neither.
            synchronized (store()) {
                JsonObject order = serverMap("orders").getAsJsonObject(crgid);
                order.addProperty("status", "1");
                JsonObject rich = serverRich(RuntimeEnvironment.getApplication());
                // The granted type is the ordered plan's viptype; the far-off expiry is what the
                // test later finds on screen as 有效期至 2099-12-31.
                rich.addProperty("viptype", order.get("viptype").getAsString());
                rich.addProperty("viptime", "2099-12-31 00:00:00");
                rich.addProperty("isvalidvip", "1");
            }
            // Posted rather than called, so the listeners run on the main thread after pay() has
            // returned and the lock has been released.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Loops over a copy, so a listener that registers or unregisters while the loop
                // runs does not disturb the iteration.
                for (PayResultListener listener : new ArrayList<>(PayEventRegistry.listeners)) {
                    listener.onOrderCheck();
                }
            });
        }
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "app.pay")
    public void aPaidOrderShowsTheSuccessDialogAndTheNewMembership() throws Exception {
        OpenVipActivity vip = openVip("15500000002");
        // Switching to the second payment option must move the selection icon.
        views(vip).alipayLayout.performClick();
        assertTrue(views(vip).alipaySelectIcon.isSelected());
        views(vip).agreeCheckBox.performClick();
        views(vip).openVipButton.performClick();
        // Both the dialog and the stored VIP flag follow from the order check that PaidBilling
        // triggers.
        Backend.await(() -> dialog(vip, "OpenSucceedDialogFragment") != null && PreferenceStore.isVipValid(vip));
        Backend.await(() -> Screen.texts(vip).contains("有效期至 2099-12-31"));
        // A valid member sees the renewal label on the same button.
        assertEquals("立即续费", views(vip).openVipButton.getText().toString());
        ((OpenSucceedBinding) dialog(vip, "OpenSucceedDialogFragment").binding).tvDetail.performClick();
        // The dialog's detail action closes the VIP screen.
        assertTrue(vip.isFinishing());
    }

    @Test
    public void theAgreementIsAskedForBeforeAnOrder() throws Exception {
        OpenVipActivity vip = openVip("15500000003");
        // Without the agreement ticked, the click opens the agreement dialog and creates no order.
        views(vip).openVipButton.performClick();
        ShadowLooper.idleMainLooper();
        BaseFragment agree = dialog(vip, "AgreeAutoFragment");
        assertNull(vip.orderViewModel.cashOrder.getValue());
        ((VipAgreeBinding) agree.binding).tvConfirm.performClick();
        // Confirming in the dialog ticks the box and then goes on to place the order.
        assertTrue(views(vip).agreeCheckBox.isChecked());
        Backend.await(() -> vip.orderViewModel.cashOrder.getValue() != null);
    }

    @Test
    public void aPermanentMemberCannotOrderAgain() throws Exception {
        MainActivity main = start("15500000004");
        // The user is made permanent on the server after start, so the VIP screen loads this state
        // when it opens.
        synchronized (store()) {
            serverRich(main).addProperty("viptype", "4");
            serverRich(main).addProperty("isvalidvip", "1");
        }
        mineTab(main).llOpenVip.performClick();
        OpenVipActivity vip = (OpenVipActivity) Screen.follow(main);
        Backend.await(() -> Screen.texts(vip).contains("永久会员"));
        assertEquals("永久免费", views(vip).openVipButton.getText().toString());
        // Choosing a plan does not make the user's own type.
        Screen.row(views(vip).vipRecyclerView, 1).performClick();
        views(vip).agreeCheckBox.performClick();
        views(vip).openVipButton.performClick();
        awaitToast("您已是永久VIP");
        // Runs pending tasks before the check, so an order request queued behind the toast would
        // already have set cashOrder.
        ShadowLooper.idleMainLooper();
        assertNull(vip.orderViewModel.cashOrder.getValue());
    }

    @Test
    public void theNewUserCouponClaimedOnTheMainScreenLowersThePrice() throws Exception {
        MainActivity main = start("15500000005");
        // For a new user, the coupon dialog appears on the main screen once the screen has loaded.
        Backend.await(() -> dialog(main, "NewCouponFragment") != null);
        ((CouponBinding) dialog(main, "NewCouponFragment").binding).tvUse.performClick();
        awaitToast("恭喜您，领取成功");
        // Using the coupon opens the VIP screen.
        OpenVipActivity vip = (OpenVipActivity) Screen.follow(main);
        // The new-user coupon (5 off from 19.90) applies to the first plan (19.90).
        Backend.await(() -> "以14元开通（优惠5元）".equals(views(vip).openVipButton.getText().toString()));
        // The threshold label comes from the coupon's minimum amount.
        assertTrue(Screen.texts(vip).contains("(满19可用)"));
        Backend.await(() -> Screen.texts(vip).contains("红包抵扣5元"));
    }

    @Test
    public void leavingOpenVipOffersACouponThatAppliesFromItsThreshold() throws Exception {
        OpenVipActivity vip = openVip("15500000006");
        // Sending back as a key event goes through onKeyDown, where the screen offers the coupon
        // instead of finishing.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Backend.await(() -> dialog(vip, "FullCouponFragment") != null);
        assertFalse(vip.isFinishing());
        ((CouponBinding2) dialog(vip, "FullCouponFragment").binding).tvReceive.performClick();
        // The claimed coupon: 30 off from 139; the first plan (19.90) is below its threshold.
        Backend.await(() -> vip.couponAdapter.getData().size() == 1);
        // Because the selected plan is under 139, no discount is applied and the button keeps its
        // plain label.
        assertEquals("立即开通", views(vip).openVipButton.getText().toString());
        View item = Screen.row(views(vip).couponRecyclerView, 0);
        // Seven days to claim it: the countdown shows its days in the day view.
        assertEquals("6天", ((TextView) item.findViewById(R.id.item_cat_sub_name_text_view)).getText().toString());
        assertEquals("23", ((TextView) item.findViewById(R.id.item_coupon_hour_text_view)).getText().toString());
        item.findViewById(R.id.item_view).performClick();
        // Tapping the coupon while the first plan is selected is refused, and the toast names the
        // threshold.
        awaitToast("优惠券需要满139元才能使用");
        Screen.row(views(vip).vipRecyclerView, 2).performClick();
        // The third plan reaches the threshold; its price less 30 gives 109, so the price is 139.
        assertTrue(views(vip).openVipButton.getText().toString().startsWith("以109元开通（优惠30元"));
        views(vip).agreeCheckBox.performClick();
        views(vip).openVipButton.performClick();
        Backend.await(() -> vip.orderId != null);
        synchronized (store()) {
            String extdata = serverMap("orders").getAsJsonObject(vip.orderId).get("extdata").getAsString();
            // The order's extdata on the server must carry the selected coupon's id, which is how
            // the discount reaches the order.
            assertTrue(extdata.contains(vip.selectedCoupon.getYhqid()));
        }
    }

    @Test
    public void anExchangeCodeIsCheckedByTheServer() throws Exception {
        MainActivity main = start("15500000007");
        mineTab(main).llExchangeVip.performClick();
        ExchangeVipActivity exchange = (ExchangeVipActivity) Screen.follow(main);
        ExchangeVipBinding views = (ExchangeVipBinding) exchange.binding;
        // An empty code is refused before any request, so the toast can be read at once without
        // waiting.
        views.exchangeButton.performClick();
        assertEquals("请输入会员卡密", ShadowToast.getTextOfLatestToast());
        // A code the server does not know.
        views.cardInput.setText("NOSUCHCODE");
        views.exchangeButton.performClick();
        awaitToast("兑换码不存在");
        assertFalse(PreferenceStore.isVipValid(exchange));
    }
}
