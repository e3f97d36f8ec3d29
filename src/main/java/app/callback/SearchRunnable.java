package app.callback;

import app.article.SearchFragment;

/**
 * Posted with a delay by SearchFragment's text watcher. kind 2 sends the what-code 200 to the
 * fragment's search handler, which reads the keyword and posts the search event.
 */
public final class SearchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SearchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        SearchFragment fragment = (SearchFragment) this.target;
        fragment.handler.sendEmptyMessage(200);
    }
}
