/*
 * Hilt base for an activity built on BaseComponentActivity. The constructor registers an
 * archive-specific listener that injects once a context is available. A single lazily created
 * ActivityComponentManager serves both generatedComponent and the saved-state handle holders: it
 * sets them up in onCreate when the application is a component manager and clears them in
 * onDestroy. View-model creation goes through Hilt's activity factory.
 */
package com.alreno.lanberix.presentation.archive;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.archive.ArchiveInjectingContextListener;

import com.alreno.lanberix.presentation.common.BaseComponentActivity;

public abstract class Hilt_ArchiveNavigationFlowActivity extends BaseComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Read outside the lock in getComponent; volatile keeps that read from seeing a partly
   * constructed manager.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public Hilt_ArchiveNavigationFlowActivity() {
    super();
    this.injected = false;
    // This listener runs during the activity's creation, before the subclass's own onCreate code.
    addOnContextAvailableListener(new ArchiveInjectingContextListener(this));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory stays as the fallback for view models that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by componentLock.
  public final ActivityComponentManager getComponent() {
    // The second null check inside the lock stops two threads from each creating a manager.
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
    // The holder is set up only when the application implements GeneratedComponentManager;
    // clearing it in onDestroy does nothing otherwise.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponent().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    getComponent().clearSavedStateHandleHolders();
  }

  public boolean injected;
}
