/*
 * Base activity that lazily creates one Hilt activity component manager and hands out its
 * generated component. The constructor registers a listener that runs injection once the context
 * is ready, which is before onCreate. onCreate then sets up the saved-state handle holders, and
 * onDestroy clears them. The default view-model factory is wrapped so that Hilt can create view
 * models.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_rulerActivity2 extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked lazy creation below publishes a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the injection listener and stays true for the life of this instance.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two racing
        // threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_rulerActivity2() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application owns a generated component.
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the extras drops the reference to this activity's creation extras; nothing
        // happens when onCreate skipped the setup.
        getComponentManager().clearSavedStateHandleHolders();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
