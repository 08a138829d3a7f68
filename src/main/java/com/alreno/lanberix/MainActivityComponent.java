package com.alreno.lanberix;

import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;

import viewmodels.ViewModelComponentBuilder;

public final class MainActivityComponent extends MainActivityComponentBase {

    public final SingletonComponentImpl appComponent;

    public final ApplicationComponentImpl viewModelComponent;

    public MainActivityComponent(
            SingletonComponentImpl appComponent,
            ApplicationComponentImpl viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        // Only the start-screen ad manager is injected into MainActivity.
        mainActivity.startScreenAdManager = appComponent.startScreenAdManagerProvider.get();
    }

    @Override
    public final void injectStartScreen(StartScreen startScreen) {
        SingletonComponentImpl appComponent = this.appComponent;
        // Both fields come from singleton providers, so every StartScreen shares the app-wide
        // instances.
        startScreen.startScreenAdManager = appComponent.startScreenAdManagerProvider.get();
        startScreen.preferencesStorage = appComponent.preferencesStorageProvider.get();
    }

    @Override
    public final ViewModelComponentBuilder f() {
        ApplicationComponentImpl viewModelComponent = this.viewModelComponent;

        SingletonComponentImpl appComponent = this.appComponent;

        // A fresh builder per call; it shares the singleton and application components rather than
        // copying them.
        return new ViewModelComponentBuilder(appComponent, viewModelComponent);
    }

    @Override
    public final ga.a_2.b_2 a() {
        // Pairs the key set from c() with a builder, so the keys here must match those the
        // view-model component provides.
        la.b_2 createViewModelMap = c();

        ApplicationComponentImpl viewModelComponent = this.viewModelComponent;

        SingletonComponentImpl appComponent = this.appComponent;

        ViewModelComponentBuilder viewModelComponentBuilder =
                new ViewModelComponentBuilder(appComponent, viewModelComponent);

        return new ga.a_2.b_2(createViewModelMap, viewModelComponentBuilder);
    }

    @Override
    public final void injectArchive(ArchiveNavigationFlowActivity archiveNavigationFlowActivity) {
        archiveNavigationFlowActivity.projectManager = appComponent.projectManagerProvider.get();
    }

    @Override
    public final void injectArScene(ArSceneNavigationFlowActivity arSceneNavigationFlowActivity) {
        arSceneNavigationFlowActivity.projectManager = appComponent.projectManagerProvider.get();
    }

    @Override
    public final la.b_2 c() {
        // Checks the expected size before building; it must equal the number of entries added
        // below, eight.
        B0.K_2.t(8, "expectedSize");
        l7.x_2.a_2<String, Boolean> builder = new l7.x_2.a_2<>(8);
        // Key set of view models with providers; must stay in sync with ViewModelComponentImpl.a()
        // and b(), which together supply these eight keys.
        builder.b("a9.o", true);
        builder.b("b9.p", true);
        builder.b("c9.u", true);
        builder.b("o9.i", true);
        builder.b("n9.r", true);
        builder.b("X8.q", true);
        builder.b("com.alreno.lanberix.presentation.archive.helper.a", true);
        builder.b("u9.a", true);
        l7.Q_2<String, Boolean> build = builder.a();

        return new la.b_2(build);
    }

    public static final class ActivityModeIds {
        public static final int modeId = 0;
    }
}
