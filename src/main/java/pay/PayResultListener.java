package pay;

/**
 * Hears how a payment attempt ended. Registered in {@link PayEventRegistry#listeners}.
 */
public interface PayResultListener {

    /** The payment failed. */
    void onPayFail();

    /** The payment was cancelled, so nothing was paid. */
    void onPayCancel();

    /** The payment's outcome is unknown: the order's state has to be asked of the server. */
    void onOrderCheck();
}
