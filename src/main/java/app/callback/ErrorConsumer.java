package app.callback;

import io.reactivex.functions.Consumer;

/**
 * The error half of a background file scan (audio import list): the failure is only logged, the
 * list keeps what it had.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
