package com.alreno.lanberix;

public final class ViewModelComponentImpl extends ViewModelComponentBase
{

    public ViewModelProviderImpl a9Module;
    public ViewModelProviderImpl b9Module;
    public ViewModelProviderImpl c9Module;
    public ViewModelProviderImpl o9Module;
    public ViewModelProviderImpl n9Module;
    public ViewModelProviderImpl x8Module;
    public ViewModelProviderImpl archiveHelperModule;
    public la.c_2<u9.a_2.Factory> navigationFactoryProvider;

    @Override
    public final la.b_2 a() {
        // Seven entries follow; the size passed here must match the count.
        B0.K_2.t(7, "expectedSize");
        // Keys are view-model class names; each must match a key in MainActivityComponent.c() or
        // lookups for it find no provider.
        l7.x_2.a_2 builder7 = new l7.x_2.a_2<>(7);
        builder7.b("a9.o", a9Module);
        builder7.b("b9.p", b9Module);
        builder7.b("c9.u", c9Module);
        builder7.b("o9.i", o9Module);
        builder7.b("n9.r", n9Module);
        builder7.b("X8.q", x8Module);
        builder7.b("com.alreno.lanberix.presentation.archive.helper.a", archiveHelperModule);
        l7.Q_2 baseMap = builder7.a();

        return new la.b_2(baseMap);
    }

    @Override
    public final la.b_2 b() {
        Object[] keysAndValues = new Object[2];
        keysAndValues[0] = "u9.a";
        // Fills the value slot and checks the key/value pair in one step, before the map is built
        // from the array.
        B0.K_2.r("u9.a", keysAndValues[1] = navigationFactoryProvider.get());
        // Builds a one-entry map from the flat key/value array.
        l7.Q_2 flowsMap = l7.Q_2.g(1, keysAndValues, null);
        return new la.b_2(flowsMap);
    }

    public static final class ViewModelIds {
        public static final int modeId = 0;
    }

    /**
     * One provider class serves every view model; providerId picks which object get() builds.
     */
    public static final class ViewModelProviderImpl<T> implements la.c_2<T> {
        public final SingletonComponentImpl appComponent;
        public final int providerId;

        public ViewModelProviderImpl(SingletonComponentImpl appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            final SingletonComponentImpl appComponent = this.appComponent;
            final int providerId = this.providerId;
            // Ids 0 to 7 are valid; any other id throws AssertionError, so a new view model needs
            // its own case here.
            switch (providerId) {
                case 0:
                    return (T) new a9.o_2(appComponent.projectManagerProvider.get());
                case 1:
                    return (T) new b9.p_2(appComponent.projectsProvider.get(), appComponent.projectSaverProvider.get());
                case 2:
                    return (T) new c9.u_2(appComponent.archiveItemsProvider.get(), appComponent.archiveActionsProvider.get());
                case 3:
                    return (T) new o9.i_2();
                case 4:
                    return (T) new n9.r_2(appComponent.preferencesStorageProvider.get());
                case 5:
                    return (T) new X8.q_2(appComponent.projectsProvider.get(), appComponent.measurementConfigProvider.get(), appComponent.measurementExportProvider.get(), appComponent.measurementHistoryProvider.get());
                case 6:
                    // Project storage is created fresh on each call rather than taken from a
                    // provider.
                    return (T) new com.alreno.lanberix.presentation.archive.helper.a_2(SingletonComponentImpl.createProjectStorage(appComponent), appComponent.projectSaverProvider.get());
                case 7:
                    return (T) new NavigationFlowFactory();
                default:
                    throw new AssertionError(providerId);
            }
        }
    }
}
