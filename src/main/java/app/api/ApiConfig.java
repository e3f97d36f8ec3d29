package app.api;

/**
 * Request-layer constants that the request code reads before each call.
 */
public final class ApiConfig {
    public static final int state = 0;
    public static final int CODE = 0;
}
