package com.alreno.lanberix.presentation.ar_scene;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.InjectingContextListener;

/**
 * Base activity that lazily builds its component and links it to the activity's view-model
 * creation extras.
 */
public abstract class Hilt_ArSceneNavigationFlowActivity extends AppCompatActivity implements ka.b_2 {
  public volatile ha.a_2 component;

  public final Object componentLock = new Object();

  public ha.e_2 componentManager;

  @Override
  public final Object a() {
    return getComponent().a();
  }

  public Hilt_ArSceneNavigationFlowActivity() {
    super();
    this.injected = false;
    // Injection is set up through the context-available callback so it happens before onCreate's
    // body runs.
    addOnContextAvailableListener(new InjectingContextListener(this, 0));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ga.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by componentLock.
  public final ha.a_2 getComponent() {
    // Double-checked locking: the volatile field makes the first unlocked read safe, and the
    // second check inside the lock stops two threads from both creating it.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new ha.a_2(this);
        }
      }
    }
    return component;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The extras are attached only when the application also implements ka.b_2 and the manager
    // accepts them.
    if (getApplication() instanceof ka.b_2
        && (componentManager = getComponent().c()).a()) {
      componentManager.a = getDefaultViewModelCreationExtras();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ha.e_2 holder = this.componentManager;
    if (holder != null) {
      // The extras reference is dropped on destroy so the holder does not keep it alive.
      holder.a = null;
    }
  }

  public boolean injected;
}
