// Billing stand-in for the app's payment entry point (app.pay.PayManager, which would hand an order
// to the Alipay SDK's PayTask or to WeChat pay through IWXAPI). Written from the app's callers
// (OpenVipObserver): the static activity and listener are set, then pay(type, orderParams) is
// called (2 = Alipay with the order string, 1 = WeChat pay with the pay parameters' JSON). It
// contacts no payment service and answers every attempt as not paid: on the main thread it tells
// the registered pay.PayEventRegistry listeners, and the listener field when that is a
// PayResultListener not registered there, that the payment was cancelled.
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import pay.PayEventRegistry;
import pay.PayResultListener;

public final class PayManager {

    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 2;

    public static PayManager instance;
    /** The page the payment is made from. */
    public static Activity activity;
    /** Who asked for the payment (the paying page); told the result when it is a PayResultListener. */
    public static Object listener;

    public static void pay(int type, String orderParams) {
        final Object caller = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayEventRegistry.getInstance();
                PayEventRegistry.notifyPayCancel();
                if (caller instanceof PayResultListener && !PayEventRegistry.listeners.contains(caller)) {
                    ((PayResultListener) caller).onPayCancel();
                }
            }
        });
    }
}
