package com.alreno.lanberix;

import android.app.Application;

public abstract class HiltApplicationBase extends Application implements ka.b_2 {

    /**
     * Component manager created with the application; a() returns its component.
     */
    public final ha.d_2 componentManager = new ha.d_2(new Object() {});


    public boolean injectionDone = false;

    @Override
    public final Object a() {
        return componentManager.a();
    }


    @Override
    public final void onCreate() {
        // The flag keeps the component lookup to one run, and it happens before super.onCreate().
        if (!injectionDone) {
            injectionDone = true;
            AppComponent component = (AppComponent) componentManager.a();
            PrimeRulerApp app = (PrimeRulerApp) this;
            component.getClass();
        }
        super.onCreate();
    }
}
