/*
 * Application base that owns the Hilt component manager. The manager builds the singleton
 * component from an ApplicationContextModule that wraps this application. onCreate fetches the
 * component once, before calling super.onCreate(), so the graph exists before the application's
 * own startup code runs.
 */
package com.alreno.lanberix;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {

    /**
     * Component manager created with the application; generatedComponent() returns its component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new SingletonComponentImpl(new ApplicationContextModule(HiltApplicationBase.this));
        }
    });


    /**
     * Guards onCreate so the component is fetched only on the first call.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }


    @Override
    public final void onCreate() {
        if (!injectionDone) {
            injectionDone = true;
            AppComponent component = (AppComponent) componentManager.generatedComponent();
            PrimeRulerApp app = (PrimeRulerApp) this;
            // getClass() only throws if the component is null; no members are injected into the
            // application here.
            component.getClass();
        }
        super.onCreate();
    }
}
