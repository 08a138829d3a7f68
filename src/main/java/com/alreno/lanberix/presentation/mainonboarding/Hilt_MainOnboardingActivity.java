/*
 * Hilt base for the onboarding activity. A listener registered in the constructor performs
 * injection once a context is available, so fields are ready before the subclass's onCreate body.
 * getComponent builds the ActivityComponentManager on first call and returns the same instance
 * afterwards; it provides the component and the saved-state handle holders, set up in onCreate and
 * cleared in onDestroy. View models come from Hilt's activity factory over the default.
 */
package com.alreno.lanberix.presentation.mainonboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import onboarding.OnboardingActivityInjector;

public abstract class Hilt_MainOnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile pairs with the double-checked locking in getComponent so the published manager is
   * seen fully built.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public Hilt_MainOnboardingActivity() {
    super();
    this.injected = false;
    // The onboarding-specific listener receives this activity and runs during creation, before
    // subclass code in onCreate.
    addOnContextAvailableListener(new OnboardingActivityInjector(this));
  }


  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // Later calls return the same manager, so onCreate, onDestroy and generatedComponent all share
    // one instance.
    return component;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Nothing is set up when the application lacks GeneratedComponentManager, and clearing in
    // onDestroy then does nothing.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponent().initSavedStateHandleHolders();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The call sits after super.onDestroy and runs even if onCreate skipped the set-up.
    getComponent().clearSavedStateHandleHolders();
  }

  public boolean injected;
}
