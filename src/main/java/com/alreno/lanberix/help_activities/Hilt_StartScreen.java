package com.alreno.lanberix.help_activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that creates its component manager lazily and performs injection once the context
 * becomes available.
 */
abstract class Hilt_StartScreen extends AppCompatActivity
  implements ka.b_2 {
  public ha.e_2 componentHolder;

  public volatile ha.a_2 componentManager;

  /**
   * Guards creation of componentManager.
   */
  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_StartScreen() {
    addOnContextAvailableListener(new StartScreenContextListener(this));
  }

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ga.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * componentManager is volatile so the unlocked first check sees a fully built instance.
   */
  public final ha.a_2 getComponentManager() {
    // Lazily created under a lock (double-checked).
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ha.a_2(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only kept when the application implements ka.b_2 and the holder's a() returns
    // true; otherwise componentHolder stays null.
    if (getApplication() instanceof ka.b_2 && (componentHolder = getComponentManager().c()).a()) {
      componentHolder.a = getDefaultViewModelCreationExtras();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      // Clears the stored creation extras so the destroyed activity's data is not kept.
      componentHolder.a = null;
    }
  }
}
