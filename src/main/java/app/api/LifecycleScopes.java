package app.api;

public final class LifecycleScopes {
    /**
     * Each call wraps the owner in a new chain, and ON_DESTROY is the only lifecycle event passed
     * into it.
     */
    public static scopes.RequestContext create(final androidx.lifecycle.j_2 lifecycleOwner) {
        final scopes.RequestContext requestContext = new scopes.RequestContext(new observables.ScopeObservable(new scopes.ScopeBridge(new com.uber.autodispose.android.lifecycle.a_2(lifecycleOwner.w(), new com.uber.autodispose.android.lifecycle.a_2.a_3(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)))));
        return requestContext;
    }
}
