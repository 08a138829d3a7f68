package com.alreno.lanberix.presentation.mainonboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import onboarding.OnboardingInjectingContextListener;

/**
 * AppCompat-based activity base: builds its component lazily and keeps view-model extras only
 * while the activity lives.
 */
public abstract class Hilt_MainOnboardingActivity extends AppCompatActivity implements ka.b_2 {
  public volatile ha.a_2 component;

  public final Object componentLock = new Object();

  public ha.e_2 componentManager;

  @Override
  public final Object a() {
    return getComponent().a();
  }

  public Hilt_MainOnboardingActivity() {
    super();
    this.injected = false;
    // Injection is hooked to context availability, which happens before onCreate continues.
    addOnContextAvailableListener(new OnboardingInjectingContextListener(this));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ga.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by componentLock.
  public final ha.a_2 getComponent() {
    // The unlocked read works because component is volatile; the second check inside the lock
    // prevents a duplicate.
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
    // The short-circuit leaves componentManager null when the application lacks ka.b_2, and
    // onDestroy guards against that.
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
      // The extras are dropped on destroy so they are not held beyond the activity.
      holder.a = null;
    }
  }

  public boolean injected;
}
