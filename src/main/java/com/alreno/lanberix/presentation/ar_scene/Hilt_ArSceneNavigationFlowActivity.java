/*
 * Base activity that wires Hilt injection into its subclass. A context-available listener,
 * registered in the constructor, performs the injection. getComponent lazily creates one
 * ActivityComponentManager, which supplies the generated component and manages the saved-state
 * handle holders, set up in onCreate and cleared in onDestroy. View models come from Hilt's
 * activity factory wrapping the default one.
 */
package com.alreno.lanberix.presentation.ar_scene;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import injection.InjectingContextListener;

public abstract class Hilt_ArSceneNavigationFlowActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile so a thread passing the unsynchronized null check in getComponent sees a fully built
   * manager.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public Hilt_ArSceneNavigationFlowActivity() {
    super();
    this.injected = false;
    // Context-available listeners fire inside ComponentActivity.onCreate, so injection happens
    // before the subclass's onCreate body runs.
    addOnContextAvailableListener(new InjectingContextListener(this, 0));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so view models the activity component provides are used and any
    // others fall back to the default.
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
    // The extras are attached only when the application also implements GeneratedComponentManager
    // and the manager's holder accepts them.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponent().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy whether or not onCreate set up the holders.
    getComponent().clearSavedStateHandleHolders();
  }

  public boolean injected;
}
