/*
 * Hilt builder for the activity-scoped component. The singleton and retained components are fixed
 * at construction, and activity() stores the activity before the builder is used. build() then
 * creates a MainActivityComponent from the two parent components.
 */
package activities;

import android.app.Activity;

import com.alreno.lanberix.ApplicationComponentImpl;
import com.alreno.lanberix.MainActivityComponent;
import com.alreno.lanberix.SingletonComponentImpl;

/**
 * Builds the activity component (MainActivityComponent) on top of the singleton and retained
 * components; ActivityComponentManager sets the activity, then calls build().
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ApplicationComponentImpl retainedComponent;

    public Activity activity;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponent, ApplicationComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public final MainActivityComponent build() {
        // Every call creates a fresh component that shares the same two parent components.
        return new MainActivityComponent(singletonComponent, retainedComponent);
    }
}
