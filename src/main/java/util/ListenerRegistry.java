package util;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import app.util.ResponseHandler;

/**
 * Keeps one callback per owner (usually an activity). Owners and callbacks are both held weakly
 * (a callback usually references its owner), so a finished screen and its callback can be
 * collected.
 */
public final class ListenerRegistry {

    private static final Map<Object, WeakReference<ResponseHandler.Callback>> CALLBACKS = new WeakHashMap<>();

    private ListenerRegistry() {
    }

    /** Registers callback for owner, replacing an earlier one. */
    public static synchronized void register(Object owner, ResponseHandler.Callback callback) {
        CALLBACKS.put(owner, new WeakReference<>(callback));
    }

    /** The callback registered for owner, or null. */
    public static synchronized ResponseHandler.Callback get(Object owner) {
        WeakReference<ResponseHandler.Callback> ref = CALLBACKS.get(owner);
        return ref == null ? null : ref.get();
    }

    /** Removes owner's callback. */
    public static synchronized void unregister(Object owner) {
        CALLBACKS.remove(owner);
    }
}
