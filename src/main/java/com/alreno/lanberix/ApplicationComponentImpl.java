package com.alreno.lanberix;

import activities.ActivityComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponentImpl extends ApplicationComponentBase {
    /**
     * Stored so activityComponentBuilder() can hand this same component to the activity builder.
     */
    public final ApplicationComponentImpl selfComponent = this;

    public final SingletonComponentImpl appComponent;

    public final Provider<ActivityRetainedLifecycle> analysisProvider;

    public ApplicationComponentImpl(SingletonComponentImpl appComponent) {
        this.appComponent = appComponent;
        // Wraps the factory in DoubleCheck.provider, so getActivityRetainedLifecycle() reuses one
        // instance instead of building a new one each call.
        this.analysisProvider = DoubleCheck.provider(
                new AnalysisEngineFactory<>()
        );
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        ApplicationComponentImpl selfComponent = this.selfComponent;
        SingletonComponentImpl appComponent = this.appComponent;
        return new ActivityComponentBuilder(appComponent, selfComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return analysisProvider.get();
    }

    /**
     * Always builds a new RetainedLifecycleImpl; the unchecked cast assumes callers request that type.
     */
    public static final class AnalysisEngineFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
