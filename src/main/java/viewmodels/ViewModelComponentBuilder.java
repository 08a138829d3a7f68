/*
 * A fluent builder: the two setters store their argument and return this. build() creates a
 * ViewModelComponentImpl from the singleton component alone.
 */
package viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.alreno.lanberix.ApplicationComponentImpl;
import com.alreno.lanberix.SingletonComponentImpl;
import com.alreno.lanberix.ViewModelComponentImpl;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builds one view-model component per Hilt view model; HiltViewModelFactory sets the saved-state
 * handle and the lifecycle, then calls build().
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    /**
     * Given by the constructor and passed to every component this builder builds.
     */
    public final SingletonComponentImpl singletonComponent;

    public final ApplicationComponentImpl retainedComponent;

    /**
     * Null until savedStateHandle() is called.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle() is called.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent, ApplicationComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public final ViewModelComponentImpl build() {
        // Each call creates a new component, so calling build() twice gives two separate instances
        // that share one singleton component.
        return new ViewModelComponentImpl(singletonComponent);
    }
}
