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

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
