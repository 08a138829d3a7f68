/*
 * Injection base for the project-saver proxy activity, which extends BaseComponentActivity. The
 * constructor marks the activity as not yet injected and registers a shared injecting listener
 * with its own argument. The component manager is created once on first use and backs both
 * generatedComponent and the saved-state handle holders, which are set up in onCreate and released
 * in onDestroy. Default view models come through Hilt's activity factory.
 */
package com.alreno.lanberix.presentation.archive.helper;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import injection.InjectingContextListener;

import com.alreno.lanberix.presentation.common.BaseComponentActivity;

public abstract class Hilt_StaticMultitypeProjectSaverProxyActivity extends BaseComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Written once under componentLock; volatile makes that write visible to the lock-free fast
   * path.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public Hilt_StaticMultitypeProjectSaverProxyActivity() {
    super();
    this.injected = false;
    // Same listener class as other activities, with a different second argument; it fires when the
    // context becomes available during creation.
    addOnContextAvailableListener(new InjectingContextListener(this, 1));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory delegates to the superclass factory for classes it does not handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by componentLock.
  public final ActivityComponentManager getComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new ActivityComponentManager(this);
        }
      }
    }
    return component;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // If the application does not implement GeneratedComponentManager, the extras are never
    // attached.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponent().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // onDestroy is final here, so subclasses cannot skip this cleanup.
    getComponent().clearSavedStateHandleHolders();
  }

  public boolean injected;
}
