/*
 * Activity-level component that fills injected fields on MainActivity, StartScreen, and the
 * archive and AR scene flow activities from providers on the singleton component. It also hands
 * out view-model builders. Both the builder getter and the factory-factory build a new
 * ViewModelComponentBuilder from the same two parent components on each call. The factory-factory
 * pairs that builder with the view-model key set, which tells Hilt's default view-model factory
 * which classes it can build.
 */
package com.alreno.lanberix;

import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import viewmodels.ViewModelComponentBuilder;

public final class MainActivityComponent extends MainActivityComponentBase {

    public final SingletonComponentImpl appComponent;

    /**
     * Holds the activity-retained ApplicationComponentImpl, which is passed with appComponent to
     * each ViewModelComponentBuilder.
     */
    public final ApplicationComponentImpl viewModelComponent;

    public MainActivityComponent(
            SingletonComponentImpl appComponent,
            ApplicationComponentImpl viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        // MainActivity gets a single field, from the same startScreenAdManagerProvider that
        // supplies StartScreen.subscriptionHelper.
        mainActivity.tenjinWrapper = appComponent.startScreenAdManagerProvider.get();
    }

    @Override
    public final void injectStartScreen(StartScreen startScreen) {
        SingletonComponentImpl appComponent = this.appComponent;
        startScreen.subscriptionHelper = appComponent.startScreenAdManagerProvider.get();
        startScreen.configHelper = appComponent.preferencesStorageProvider.get();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        ApplicationComponentImpl viewModelComponent = this.viewModelComponent;

        SingletonComponentImpl appComponent = this.appComponent;

        return new ViewModelComponentBuilder(appComponent, viewModelComponent);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the key set from getViewModelKeys() with a builder, so the keys here must match
        // those the view-model component provides.
        Map<Class<?>, Boolean> createViewModelMap = getViewModelKeys();

        ApplicationComponentImpl viewModelComponent = this.viewModelComponent;

        SingletonComponentImpl appComponent = this.appComponent;

        ViewModelComponentBuilder viewModelComponentBuilder =
                new ViewModelComponentBuilder(appComponent, viewModelComponent);

        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createViewModelMap, viewModelComponentBuilder);
    }

    @Override
    public final void injectArchive(ArchiveNavigationFlowActivity archiveNavigationFlowActivity) {
        // Both flow activities take their field from projectManagerProvider, under different field
        // names.
        archiveNavigationFlowActivity.factory = appComponent.projectManagerProvider.get();
    }

    @Override
    public final void injectArScene(ArSceneNavigationFlowActivity arSceneNavigationFlowActivity) {
        arSceneNavigationFlowActivity.onboardingRepository = appComponent.projectManagerProvider.get();
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size must equal the number of entries added below, eight.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(8);
        // Key set of view models with providers; must stay in sync with
        // ViewModelComponentImpl.getHiltViewModelMap() and getHiltViewModelAssistedMap(), which
        // together supply these eight keys.
        builder.put("app.onboarding.OnboardingViewModel", true);
        builder.put("app.arscene.preview.ArScreenViewModel", true);
        builder.put("app.archive.ArchiveViewModel", true);
        builder.put("app.permission.PermissionViewModel", true);
        builder.put("onboarding.MainOnboardingViewModel", true);
        builder.put("app.measurement2.MeasurementScreenViewModel", true);
        builder.put("com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel", true);
        builder.put("app.rate.RateViewModel", true);
        // buildOrThrow fails with IllegalArgumentException if a key was added twice.
        ImmutableMap<String, Boolean> build = builder.buildOrThrow();

        // The wrapper lets callers look entries up by Class while the map itself stays keyed by
        // class-name strings.
        return LazyClassKeyMap.of(build);
    }

    /**
     * Holds a single constant, modeId, equal to zero; nothing in this class reads it.
     */
    public static final class ActivityModeIds {
        public static final int modeId = 0;
    }
}
