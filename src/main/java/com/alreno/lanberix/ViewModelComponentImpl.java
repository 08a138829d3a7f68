/*
 * View-model component that exposes the providers Hilt uses to build view models. Each field is a
 * ViewModelProviderImpl holding the singleton component and an id from 0 to 7. get() switches on
 * that id and builds a new view model, calling the singleton component's providers each time, so
 * no instance is cached here. Ids 0 to 6 go into the plain provider map keyed by class name. Id 7
 * yields the RateViewModel factory, which goes into the assisted map instead.
 */
package com.alreno.lanberix;

import androidx.lifecycle.ViewModel;

import app.archive.ArchiveViewModel;
import app.arscene.preview.ArScreenViewModel;
import app.measurement2.MeasurementScreenViewModel;
import app.onboarding.OnboardingViewModel;
import app.permission.PermissionViewModel;
import app.rate.RateViewModel;
import com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel;
import onboarding.MainOnboardingViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

public final class ViewModelComponentImpl extends ViewModelComponentBase
{

    public ViewModelProviderImpl a9Module;
    public ViewModelProviderImpl b9Module;
    public ViewModelProviderImpl c9Module;
    public ViewModelProviderImpl o9Module;
    public ViewModelProviderImpl n9Module;
    public ViewModelProviderImpl x8Module;
    public ViewModelProviderImpl archiveHelperModule;
    /**
     * Raw ViewModelProviderImpl with id 7, typed as a factory provider; each get() returns a new
     * NavigationFlowFactory.
     */
    public Provider<RateViewModel.Factory> navigationFactoryProvider;

    public ViewModelComponentImpl(SingletonComponentImpl appComponent) {
        this.a9Module = new ViewModelProviderImpl(appComponent, 0);
        this.b9Module = new ViewModelProviderImpl(appComponent, 1);
        this.c9Module = new ViewModelProviderImpl(appComponent, 2);
        this.o9Module = new ViewModelProviderImpl(appComponent, 3);
        this.n9Module = new ViewModelProviderImpl(appComponent, 4);
        this.x8Module = new ViewModelProviderImpl(appComponent, 5);
        this.archiveHelperModule = new ViewModelProviderImpl(appComponent, 6);
        // The id passed here must stay paired with the matching case in get(); a changed id
        // reaches a different case or the AssertionError.
        this.navigationFactoryProvider = new ViewModelProviderImpl<>(appComponent, 7);
    }

    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Seven entries follow; the size passed here must match the count.
        // Keys are view-model class names; each must match a key in MainActivityComponent.getViewModelKeys() or
        // lookups for it find no provider.
        ImmutableMap.Builder builder7 = ImmutableMap.builderWithExpectedSize(7);
        builder7.put("app.onboarding.OnboardingViewModel", a9Module);
        builder7.put("app.arscene.preview.ArScreenViewModel", b9Module);
        builder7.put("app.archive.ArchiveViewModel", c9Module);
        builder7.put("app.permission.PermissionViewModel", o9Module);
        builder7.put("onboarding.MainOnboardingViewModel", n9Module);
        builder7.put("app.measurement2.MeasurementScreenViewModel", x8Module);
        builder7.put("com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel", archiveHelperModule);
        ImmutableMap baseMap = builder7.buildOrThrow();

        return LazyClassKeyMap.of(baseMap);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Builds a one-entry map.
        ImmutableMap<String, Object> flowsMap = ImmutableMap.<String, Object>of("app.rate.RateViewModel", navigationFactoryProvider.get());
        // The factory is fetched when this map is built, so each call creates a new
        // NavigationFlowFactory.
        return LazyClassKeyMap.of(flowsMap);
    }

    /**
     * Holds one constant, modeId, equal to zero; nothing in this class reads it.
     */
    public static final class ViewModelIds {
        public static final int modeId = 0;
    }

    /**
     * One class serves all eight providers. The type parameter only shapes the unchecked casts in
     * get(), so a mismatch between the id and the caller's expected type shows up as
     * ClassCastException where the result is used.
     */
    public static final class ViewModelProviderImpl<T> implements Provider<T> {
        public final SingletonComponentImpl appComponent;
        /**
         * Selects which case of get() runs; it is fixed at construction.
         */
        public final int providerId;

        public ViewModelProviderImpl(SingletonComponentImpl appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            final SingletonComponentImpl appComponent = this.appComponent;
            final int providerId = this.providerId;
            // Only ids 0 to 7 are valid; any other id throws an AssertionError carrying that id.
            switch (providerId) {
                case 0:
                    return (T) new OnboardingViewModel(appComponent.projectManagerProvider.get());
                case 1:
                    // ArScreenViewModel shares projectsProvider with the measurement screen and
                    // projectSaverProvider with the project saver.
                    return (T) new ArScreenViewModel(appComponent.projectsProvider.get(), appComponent.projectSaverProvider.get());
                case 2:
                    return (T) new ArchiveViewModel(appComponent.archiveItemsProvider.get(), appComponent.archiveActionsProvider.get());
                case 3:
                    // PermissionViewModel needs no dependencies, so this case does not use
                    // appComponent.
                    return (T) new PermissionViewModel();
                case 4:
                    return (T) new MainOnboardingViewModel(appComponent.preferencesStorageProvider.get());
                case 5:
                    // The four dependencies are fetched in constructor-argument order.
                    return (T) new MeasurementScreenViewModel(appComponent.projectsProvider.get(), appComponent.measurementConfigProvider.get(), appComponent.measurementExportProvider.get(), appComponent.measurementHistoryProvider.get());
                case 6:
                    // Project storage comes from a static helper on SingletonComponentImpl rather
                    // than from a provider field.
                    return (T) new MultitypeProjectSaverViewModel(SingletonComponentImpl.createProjectStorage(appComponent), appComponent.projectSaverProvider.get());
                case 7:
                    return (T) new NavigationFlowFactory();
                default:
                    throw new AssertionError(providerId);
            }
        }
    }
}
