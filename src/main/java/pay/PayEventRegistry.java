package pay;

import java.util.ArrayList;

/**
 * The listeners that hear payment results. Pages add themselves while open and remove themselves
 * when closed; getInstance() makes sure the registry exists.
 */
public final class PayEventRegistry {

    public static PayEventRegistry instance;

    public static final ArrayList<PayResultListener> listeners = new ArrayList<>();

    private PayEventRegistry() {
    }

    public static synchronized PayEventRegistry getInstance() {
        if (instance == null) {
            instance = new PayEventRegistry();
        }
        return instance;
    }

    /** Tells every registered listener that the payment was cancelled. */
    public static void notifyPayCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
