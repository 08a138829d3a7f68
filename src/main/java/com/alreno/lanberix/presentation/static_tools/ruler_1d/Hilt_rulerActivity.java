/*
 * Base activity for the 1D ruler that wires in Hilt dependency injection. The constructor
 * registers an injection listener that runs once a context is available. The component manager is
 * created lazily with double-checked locking on componentLock. Its saved-state holders are set up
 * in onCreate and cleared in onDestroy. View models come from Hilt's activity factory wrapped
 * around the default factory.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_rulerActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Marked volatile so the null check outside the lock sees a fully built manager published by
   * another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * RulerInjectListener reads and sets this flag so the injection block runs at most once.
   */
  public boolean injected = false;

  public Hilt_rulerActivity() {
    super();
    addOnContextAvailableListener(
        new RulerInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    getComponentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        /* activity = */ this,
        /* delegate = */ super.getDefaultViewModelProviderFactory());
  }
}
