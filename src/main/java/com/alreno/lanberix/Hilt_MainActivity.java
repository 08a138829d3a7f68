package com.alreno.lanberix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;
import di.ActivityComponentManager;
import di.SavedStateHandleHolder;
import factories.DefaultViewModelFactories;

abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager {

  /** Lazily created component manager. */
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MainActivity() {
    // The listener is registered in the constructor so it is in place before onCreate runs.
    addOnContextAvailableListener(new ActivityCreateListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.a(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a volatile field, so only one manager is ever created, even with
    // concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

    // The holder is set up only when the application hosts a component; otherwise it stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().c();
      if (savedStateHandleHolder.a()) {
        // Creation extras are stored only when the holder's check passes.
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the stored extras on destroy. The holder is null when setup was skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }
}
