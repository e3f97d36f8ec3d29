package network;

/**
 * Client state that screens read before each call.
 */
public final class RetrofitClient {
    public static final int state = 0;
}
