/*
 * Holds the app-wide objects behind Dagger providers: each field is a SwitchingProvider wrapped in
 * DoubleCheck, so the object is built on its first get() and that same instance is returned
 * afterwards. SwitchingProvider.get picks what to build by its id and may call other providers of
 * this component, which is how ArSceneProjectRepositoryImpl receives the shared BitmapRepository
 * and the archive and index objects reach the shared database. Nothing is built in the
 * constructor; every object waits for its first request.
 */
package com.alreno.lanberix;

import android.content.Context;

import androidx.room.Room;

import app.archive.ArchiveRepository;
import app.arscene.storage.ArSceneInteractionPrefs;
import app.arscene.storage.ArSceneProjectRepository;
import app.arscene.storage.ArSceneProjectRepositoryImpl;
import app.arscene.storage.Lifecycle;
import app.attribution.TenjinWrapper;
import app.bitmap.BitmapRepository;
import app.onboarding.OnboardingRepository;
import app.resources.ResourceStringRepository;
import app.storage.ArchiveItemManager;
import app.storage.MeasurementDao;
import app.storage.MeasurementPreferencesRepository;
import app.storage.MeasurementUnitStore;
import app.storage.ProjectIndexCounter;
import app.storage.QueryRunner;
import com.alreno.lanberix.data.repository.local.measurement.AppDatabase;
import config.ConfigHelper;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The singleton component of PrimeRulerApp: it holds the app-wide instances and builds the
 * activity-retained component for each activity.
 */
public final class SingletonComponentImpl extends ActivityComponentBase {
    /**
     * Source of the application Context that every SwitchingProvider.get passes on.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Passed to each retained-component builder as its parent.
     */
    public final SingletonComponentImpl selfComponent = this;

    /** The attribution singleton: MainActivity's tenjinWrapper, StartScreen's subscriptionHelper. */
    public final Provider<TenjinWrapper> startScreenAdManagerProvider;

    /** The stored settings: StartScreen's configHelper, MainOnboardingViewModel's repository. */
    public final Provider<ConfigHelper> preferencesStorageProvider;

    /** The AR-scene onboarding flag: injected into the archive and AR-scene activities. */
    public final Provider<OnboardingRepository> projectManagerProvider;

    /**
     * Id 3: ArSceneProjectRepositoryImpl, given the shared BitmapRepository.
     */
    public final Provider<ArSceneProjectRepository> projectsProvider;

    /** The next default project name. */
    public final Provider<QueryRunner> projectSaverProvider;

    /**
     * Id 5: ArchiveItemManager over a DAO from createProjectStorage.
     */
    public final Provider<ArchiveItemManager> archiveItemsProvider;

    /**
     * Id 6: ArchiveRepository, built from the Context alone.
     */
    public final Provider<ArchiveRepository> archiveActionsProvider;

    /**
     * Id 7: BitmapRepository; the same instance goes to the AR-scene project repository.
     */
    public final Provider<BitmapRepository> measurementConfigProvider;

    /**
     * Id 8: MeasurementUnitStore.
     */
    public final Provider<MeasurementPreferencesRepository> measurementExportProvider;

    /**
     * Id 9: ArSceneInteractionPrefs.
     */
    public final Provider<Lifecycle> measurementHistoryProvider;

    /** The Room database of saved projects (table mytable). */
    public final Provider<AppDatabase> appDatabaseProvider;

    /**
     * Fields may be assigned in any order, since no get() runs here.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // DoubleCheck caches the first result and is thread-safe, so two threads asking at once
        // still share one TenjinWrapper.
        this.startScreenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<TenjinWrapper>(this, 0));
        this.preferencesStorageProvider = DoubleCheck.provider(new SwitchingProvider<ConfigHelper>(this, 1));
        this.projectManagerProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingRepository>(this, 2));
        this.measurementConfigProvider = DoubleCheck.provider(new SwitchingProvider<BitmapRepository>(this, 7));
        this.projectsProvider = DoubleCheck.provider(new SwitchingProvider<ArSceneProjectRepository>(this, 3));
        this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(this, 10));
        this.projectSaverProvider = DoubleCheck.provider(new SwitchingProvider<QueryRunner>(this, 4));
        this.archiveItemsProvider = DoubleCheck.provider(new SwitchingProvider<ArchiveItemManager>(this, 5));
        this.archiveActionsProvider = DoubleCheck.provider(new SwitchingProvider<ArchiveRepository>(this, 6));
        this.measurementExportProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementPreferencesRepository>(this, 8));
        this.measurementHistoryProvider = DoubleCheck.provider(new SwitchingProvider<Lifecycle>(this, 9));
    }

    /** The project storage (MeasurementDao); unscoped, so each call asks the database anew. */
    public static MeasurementDao createProjectStorage(SingletonComponentImpl appComponent) {
        // Through appDatabaseProvider, so the Room database is built once and shared by every DAO
        // user.
        return appComponent.appDatabaseProvider.get().measurementDao();
    }

    @Override
    public final ActivityRetainedComponentBuilderImpl retainedComponentBuilder() {
        // A fresh builder per call, all pointing at this component.
        return new ActivityRetainedComponentBuilderImpl(selfComponent);
    }

    /**
     * One provider class serves every singleton; providerId picks which object get() builds.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final SingletonComponentImpl appComponent;
        public final int providerId;

        public SwitchingProvider(SingletonComponentImpl appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @Override
        public final T get() {
            // Fetched before the switch, even for id 5, which builds from the database alone.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
            // Ids must match the numbers given in the constructor; the unchecked cast relies on
            // each id building its field's type, or a ClassCastException surfaces at the caller.
            switch (providerId) {
                case 0:
                    return (T) new TenjinWrapper(context);
                case 1:
                    return (T) new ConfigHelper(context);
                case 2:
                    return (T) new OnboardingRepository(context);
                case 3:
                    // Calls another provider, so the BitmapRepository is built first if nobody has
                    // asked for it yet.
                    return (T) new ArSceneProjectRepositoryImpl(context, appComponent.measurementConfigProvider.get());
                case 4:
                    // Each build gets its own ResourceStringRepository; only the DAO's database is
                    // shared.
                    return (T) new ProjectIndexCounter(context, createProjectStorage(appComponent), new ResourceStringRepository(context));
                case 5:
                    return (T) new ArchiveItemManager(createProjectStorage(appComponent));
                case 6:
                    return (T) new ArchiveRepository(context);
                case 7:
                    return (T) new BitmapRepository(context);
                case 8:
                    return (T) new MeasurementUnitStore(context);
                case 9:
                    return (T) new ArSceneInteractionPrefs(context);
                case 10:
                    // The database file is named measurement_database; Room opens it on first use,
                    // not here.
                    return (T) Room.databaseBuilder(context, AppDatabase.class, "measurement_database").build();
                default:
                    // Reached only by an id the constructor never assigns.
                    throw new AssertionError(providerId);
            }
        }
    }
}
