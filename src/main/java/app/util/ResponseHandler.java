package app.util;

/**
 * Holder of the callback type that screens register with util.ListenerRegistry.
 */
public final class ResponseHandler {

    private ResponseHandler() {
    }

    /** Marker for a screen's registered callback; it declares no methods. */
    public interface Callback {
    }
}
