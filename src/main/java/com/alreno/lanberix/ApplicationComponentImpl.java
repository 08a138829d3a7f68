package com.alreno.lanberix;

import activities.ActivityComponentBuilder;

public final class ApplicationComponentImpl extends ApplicationComponentBase {
    /**
     * Stored so a() can hand this same component to the activity builder.
     */
    public final ApplicationComponentImpl selfComponent = this;

    public final SingletonComponentImpl appComponent;

    public final la.c_2<da.a_2> analysisProvider;

    public ApplicationComponentImpl(SingletonComponentImpl appComponent) {
        this.appComponent = appComponent;
        // Wraps the factory in la.a_2.a, so b() may reuse one instance instead of building a new
        // one each call.
        this.analysisProvider = la.a_2.a(
                new AnalysisEngineFactory<>()
        );
    }

    @Override
    public final ActivityComponentBuilder a() {
        ApplicationComponentImpl selfComponent = this.selfComponent;
        SingletonComponentImpl appComponent = this.appComponent;
        return new ActivityComponentBuilder(appComponent, selfComponent);
    }

    @Override
    public final da.a_2 b() {
        return analysisProvider.get();
    }

    /**
     * Always builds a new ga.e_2; the unchecked cast assumes callers request that type.
     */
    public static final class AnalysisEngineFactory<T> implements la.c_2<T> {
        @Override
        public final T get() {
            return (T) new ga.e_2();
        }
    }
}
