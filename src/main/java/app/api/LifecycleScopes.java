/*
 * Builds an AutoDispose converter tied to the owner's ON_DESTROY event. A stream passed through it
 * with as(...) is disposed when that owner is destroyed.
 */
package app.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public final class LifecycleScopes {
    public static <T> AutoDisposeConverter<T> create(final LifecycleOwner lifecycleOwner) {
        final AutoDisposeConverter<T> requestContext = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        return requestContext;
    }
}
