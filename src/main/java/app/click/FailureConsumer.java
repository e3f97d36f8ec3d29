package app.click;

import io.reactivex.functions.Consumer;

/**
 * The error half of a background file scan (document import list): the failure is only logged,
 * the list keeps what it had.
 */
public final class FailureConsumer implements Consumer<Throwable> {
    public final int kind;

    public FailureConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
