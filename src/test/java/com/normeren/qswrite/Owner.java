package com.normeren.qswrite;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A resumed lifecycle for view-model requests made outside a screen.
 */
public final class Owner implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public Owner() {
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    /**
     * Ends the lifecycle, which ends the requests bound to it.
     */
    public void close() {
        registry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
