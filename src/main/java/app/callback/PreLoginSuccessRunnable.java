package app.callback;

/**
 * Posted to the UI thread by LoginPreResultListener when pre-login (number pre-fetch) succeeds.
 * It carries only the pre-login result text; nothing on screen changes, the token is fetched
 * later when the one-click button is tapped.
 */
public final class PreLoginSuccessRunnable implements Runnable {
    public final int kind;
    public final String result;

    public PreLoginSuccessRunnable(int kind, String result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
