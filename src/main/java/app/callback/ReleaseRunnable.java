package app.callback;

/**
 * The stop task AudioTranscribeFragment posts; see ReleaseTask (kind 5).
 */
public final class ReleaseRunnable extends ReleaseTask {
    public ReleaseRunnable(int kind, Object target) {
        super(kind, target);
    }
}
