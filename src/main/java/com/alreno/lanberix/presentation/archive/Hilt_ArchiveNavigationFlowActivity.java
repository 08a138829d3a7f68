package com.alreno.lanberix.presentation.archive;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.archive.ArchiveInjectingContextListener;

import com.alreno.lanberix.presentation.common.BaseComponentActivity;

/**
 * Same lazy component and creation-extras handling as the other bases, built on
 * BaseComponentActivity.
 */
public abstract class Hilt_ArchiveNavigationFlowActivity extends BaseComponentActivity implements ka.b_2 {
  public volatile ha.a_2 component;

  public final Object componentLock = new Object();

  public ha.e_2 componentManager;

  @Override
  public final Object a() {
    return getComponent().a();
  }

  public Hilt_ArchiveNavigationFlowActivity() {
    super();
    this.injected = false;
    // Registered in the constructor so injection runs as soon as a context exists, before
    // onCreate.
    addOnContextAvailableListener(new ArchiveInjectingContextListener(this));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ga.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by componentLock.
  public final ha.a_2 getComponent() {
    // The volatile read allows a lock-free fast path; the recheck under componentLock guarantees a
    // single instance is created.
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
    // The assignment happens only when the first condition holds, so componentManager can stay
    // null, which onDestroy checks for.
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
      // Clearing the extras on destroy keeps them from outliving this activity.
      holder.a = null;
    }
  }

  public boolean injected;
}
