/*
 * Built by SingletonComponentImpl.retainedComponentBuilder; the setter returns this so calls
 * chain, and build creates a new ApplicationComponentImpl over the same singleton component each
 * time.
 */
package com.alreno.lanberix;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (ApplicationComponentImpl) that the activity's
 * ViewModel store keeps across configuration changes.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    /**
     * Shared by every component this builder builds, so singletons stay app-wide.
     */
    public final SingletonComponentImpl singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public final ApplicationComponentImpl build() {
        // Each call gives a separate component instance.
        return new ApplicationComponentImpl(singletonComponent);
    }
}
