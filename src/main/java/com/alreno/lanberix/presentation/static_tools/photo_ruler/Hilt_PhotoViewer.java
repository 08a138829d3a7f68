package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The activity base class builds its component manager lazily and registers injection for when a
 * context becomes available.
 */
abstract class Hilt_PhotoViewer extends AppCompatActivity
        implements ka.b_2 {
    public ha.e_2 creationExtrasHolder;
    public volatile ha.a_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PhotoViewer() {
        super();
        addOnContextAvailableListener(new PhotoViewerInjectListener(this));
    }

    @Override
    public final Object a() {
        return this.componentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ga.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final ha.a_2 componentManager() {
        // Double-checked locking: the volatile field plus the lock ensure exactly one manager is
        // created across threads.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ha.a_2(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation extras are captured only when the application implements ka.b_2.
        if (getApplication() instanceof ka.b_2) {
            creationExtrasHolder = componentManager().c();
            if (creationExtrasHolder.a()) {
                creationExtrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the extras on destroy drops the reference so it is not held past this
        // activity's lifetime.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.a = null;
        }
    }
}
