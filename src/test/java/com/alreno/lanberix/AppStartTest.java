/*
 * Checks the start-up wiring with Robolectric: the application class, Hilt injection into
 * MainActivity, the startup provider's preferences and the view-model maps of MainActivity's
 * component. Activities here are only created, not started, and their injection is run by hand.
 */
package com.alreno.lanberix;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.archive.ArchiveViewModel;
import app.arscene.preview.ArScreenViewModel;
import app.experiments.AbTest;
import app.measurement2.MeasurementScreenViewModel;
import app.onboarding.OnboardingViewModel;
import app.permission.PermissionViewModel;
import app.rate.RateViewModel;
import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.presentation.archive.helper.MultitypeProjectSaverViewModel;
import com.alreno.lanberix.remoteconfig.AdsConfig;
import onboarding.MainOnboardingViewModel;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The process start: the Hilt Application, its component, StartupContentProvider. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the activity's Hilt injection the way its onCreate does, without the rest of onCreate. */
    private static MainActivity injectedMainActivity() {
        // get() without setup() creates the activity but runs none of its lifecycle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // onContextAvailable performs the injection that onCreate would otherwise trigger.
        new ActivityCreateListener(activity).onContextAvailable(activity);
        return activity;
    }

    @Test
    public void applicationIsPrimeRulerAppAndActivityGetsItsInjectedSingleton() {
        Application app = ApplicationProvider.getApplicationContext();
        // This test has no @Config, so the application class comes from the manifest.
        assertTrue(app instanceof PrimeRulerApp);

        MainActivity first = injectedMainActivity();
        MainActivity second = injectedMainActivity();
        // Injection filled the wrapper field on the first activity.
        assertNotNull(first.tenjinWrapper);
        // A @Singleton: one instance for the whole app.
        assertSame(first.tenjinWrapper, second.tenjinWrapper);
    }

    @Test
    public void startupProviderHandsOutTheAbTestPrefs() {
        Context context = ApplicationProvider.getApplicationContext();
        // Robolectric does not create the manifest's providers by itself (robolectric#8461).
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        // The provider's setup fills AbTest.prefs.
        assertNotNull(AbTest.prefs);
        // AdsConfig reads the same file: the first read stores the defaults there.
        AdsConfig.INSTANCE.resolveParams(new AdsConfig.Params(true, false, true));
        // The prefs_ads key in abtest.prefs shows that the first read wrote the defaults.
        assertTrue(context.getSharedPreferences("abtest.prefs", Context.MODE_PRIVATE).contains("prefs_ads"));
    }

    @Test
    public void viewModelKeysMatchTheViewModelProviders() {
        // The cast succeeds only when injection produced a MainActivityComponent.
        MainActivityComponent component = (MainActivityComponent) injectedMainActivity().generatedComponent();
        Map<Class<?>, Boolean> keys = component.getViewModelKeys();
        // build() returns a fresh component whose maps hold the view-model providers.
        ViewModelComponentImpl viewModels = component.getViewModelComponentBuilder().build();
        // The maps are keyed by class name: a key under another name finds no provider.
        for (Class<?> type : Arrays.asList(OnboardingViewModel.class, ArScreenViewModel.class, ArchiveViewModel.class,
                PermissionViewModel.class, MainOnboardingViewModel.class, MeasurementScreenViewModel.class,
                MultitypeProjectSaverViewModel.class)) {
            assertTrue(type.getName(), keys.containsKey(type));
            assertTrue(type.getName(), viewModels.getHiltViewModelMap().containsKey(type));
        }
        // RateViewModel is assisted: it has a key, but its entry is a Factory in the assisted map.
        assertTrue(keys.containsKey(RateViewModel.class));
        assertTrue(viewModels.getHiltViewModelAssistedMap().get(RateViewModel.class) instanceof RateViewModel.Factory);
        // Calling get() on the provider creates an actual PermissionViewModel instance.
        assertTrue(viewModels.getHiltViewModelMap().get(PermissionViewModel.class).get() instanceof PermissionViewModel);
    }
}
