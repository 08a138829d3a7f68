/*
 * Hilt-style base for StartScreen that owns the activity component manager and triggers member
 * injection. The constructor registers a StartScreenContextListener, which injects once the
 * context is available, before onCreate runs. generatedComponent and the view-model factory both
 * go through the lazily built ActivityComponentManager. onCreate sets up the saved-state handle
 * holders and onDestroy clears them.
 */
package com.alreno.lanberix.help_activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_StartScreen extends AppCompatActivity
  implements GeneratedComponentManager<Object> {
  /**
   * volatile so the unsynchronized first null check in getComponentManager sees a fully
   * constructed manager published by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Set by StartScreenContextListener so that injection runs at most once per instance.
   */
  public boolean injected = false;

  public Hilt_StartScreen() {
    addOnContextAvailableListener(new StartScreenContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models can be created for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Lazily created under a lock (double-checked).
    if (componentManager == null) {
      synchronized (lock) {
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
    // The holder is only set up when the application implements GeneratedComponentManager; the
    // manager stores the creation extras only while its holder is invalid.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getComponentManager().clearSavedStateHandleHolders();
  }
}
