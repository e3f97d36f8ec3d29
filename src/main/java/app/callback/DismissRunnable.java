package app.callback;

/**
 * The stop task AudioPickFragment posts; see ReleaseTask (kind 3).
 */
public final class DismissRunnable extends ReleaseTask {
    public DismissRunnable(int kind, Object target) {
        super(kind, target);
    }
}
