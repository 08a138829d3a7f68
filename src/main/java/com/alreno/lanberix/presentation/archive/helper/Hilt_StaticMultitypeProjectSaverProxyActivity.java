package com.alreno.lanberix.presentation.archive.helper;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import injection.InjectingContextListener;

import com.alreno.lanberix.presentation.common.BaseComponentActivity;

/**
 * Base activity with lazy component creation and view-model creation extras bound to the activity
 * lifecycle.
 */
public abstract class Hilt_StaticMultitypeProjectSaverProxyActivity extends BaseComponentActivity implements ka.b_2 {
  public volatile ha.a_2 component;

  public final Object componentLock = new Object();

  public ha.e_2 componentManager;

  @Override
  public final Object a() {
    return getComponent().a();
  }

  public Hilt_StaticMultitypeProjectSaverProxyActivity() {
    super();
    this.injected = false;
    // The listener variant 1 picks which injection this activity gets; it runs when a context
    // first becomes available.
    addOnContextAvailableListener(new InjectingContextListener(this, 1));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ga.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by componentLock.
  public final ha.a_2 getComponent() {
    // Double-checked locking on a volatile field; removing either null check risks creating two
    // instances or adds a lock on every call.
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
    // If the application does not implement ka.b_2, the extras are never attached and
    // componentManager stays null.
    if (getApplication() instanceof ka.b_2
        && (componentManager = getComponent().c()).a()) {
      componentManager.a = getDefaultViewModelCreationExtras();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ha.e_2 holder = componentManager;
    if (holder != null) {
      // Releases the extras after destroy so the lifetime of this activity does not leak into the
      // holder.
      holder.a = null;
    }
  }

  public boolean injected;
}
