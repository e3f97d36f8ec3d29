package app.net;

/**
 * Request state that the request code reads before each call.
 */
public final class ApiState {
    public static final int state = 0;
}
