package util;

import java.util.Map;
import java.util.WeakHashMap;

import app.util.ResponseHandler;

/**
 * Keeps one callback per owner (usually an activity). The callback is held for as long as it is
 * registered, since its owner often keeps no other reference to it. A callback usually references
 * its owner, so the owner unregisters when it is destroyed.
 */
public final class ListenerRegistry {

    private static final Map<Object, ResponseHandler.Callback> CALLBACKS = new WeakHashMap<>();

    private ListenerRegistry() {
    }

    /** Registers callback for owner, replacing an earlier one. */
    public static synchronized void register(Object owner, ResponseHandler.Callback callback) {
        CALLBACKS.put(owner, callback);
    }

    /** The callback registered for owner, or null. */
    public static synchronized ResponseHandler.Callback get(Object owner) {
        return CALLBACKS.get(owner);
    }

    /** Removes owner's callback. */
    public static synchronized void unregister(Object owner) {
        CALLBACKS.remove(owner);
    }
}
