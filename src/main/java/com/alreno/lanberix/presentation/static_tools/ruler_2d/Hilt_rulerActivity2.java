package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.ActivityComponentHolder;
import components.ActivityComponentManager;
import factories.HiltViewModelFactories;
import generated.GeneratedComponentOwner;

/**
 * Base for the ruler activity that owns its component manager, runs injection once when the
 * context becomes available, and routes view-model creation through the Hilt factory.
 */
abstract class Hilt_rulerActivity2 extends AppCompatActivity implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // generated.GeneratedComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking; the volatile field lets the unlocked first read see a fully
        // built manager, and the lock makes sure only one manager is ever created.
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
        // Registered in the constructor so injection runs before onCreate, the first time a
        // context is available.
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    public ActivityComponentHolder extrasHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is created only when the application owns a generated component; otherwise
        // extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentOwner) {
            extrasHolder = getComponentManager().createHolder();
            if (extrasHolder.isReady()) {
                extrasHolder.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped holder creation; clearing extras drops the reference to this
        // activity's creation extras.
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }
}
