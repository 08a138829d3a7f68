/*
 * Lazily builds and caches one MainActivityComponent per manager for the given Activity. On first
 * use, generatedComponent calls createActivityComponent. That method requires the Application to
 * be a GeneratedComponentOwner and gets its builder from an entry point looked up on the
 * ViewModelComponentProvider. getViewModelComponent reaches the ComponentViewModel held in the
 * activity's ViewModel store.
 */
package lanberix.di

import activitybuilder.ActivityComponentBuilder
import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import com.alreno.lanberix.ApplicationComponentImpl
import com.alreno.lanberix.MainActivityComponent
import com.alreno.lanberix.SingletonComponentImpl
import componentowner.GeneratedComponentOwner
import entrypoint.EntryPointLookup

class ActivityComponentManager : GeneratedComponentOwner<Any> {

    @JvmField
    val viewModelProvider: ViewModelComponentProvider
    @Volatile
    @JvmField
    var activityComponent: MainActivityComponent? = null
    @JvmField
    val lock = Any()
    @JvmField
    val activity: Activity

    /**
     * The activity must be a ComponentActivity, otherwise the cast throws while the manager is
     * being constructed.
     */
    constructor (activity: Activity) {
        this.activity = activity
        viewModelProvider = ViewModelComponentProvider(activity as ComponentActivity)
    }


    /**
     * Uses double-checked locking. The volatile field lets later calls skip the lock, and the
     * second null check under the lock stops two threads from each creating a component.
     */
    override fun generatedComponent(): Any {
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = createActivityComponent()
                }
            }
        }
        return activityComponent!!
    }

    fun createActivityComponent(): MainActivityComponent {
        val application = activity.application
        // Throws IllegalStateException; the message differs when the application is the plain
        // Application class rather than some other class.
        check(application is GeneratedComponentOwner<*>) {
            ("Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                    (if (Application::class.java == application.javaClass)
                        "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                    else "Found: " + application.javaClass))
        }
        val builder = (EntryPointLookup.get(
            ActivityComponentEntryPoint::class.java,
            viewModelProvider
        ) as ActivityComponentEntryPoint).builder()
        // Sets the activity on the builder, then reads its retainedComponent and
        // singletonComponent; either cast throws if the builder holds other types.
        builder.activity = activity
        val retainedComponent = builder.retainedComponent as ApplicationComponentImpl
        val singletonComponent = builder.singletonComponent as SingletonComponentImpl
        return MainActivityComponent(singletonComponent, retainedComponent)
    }

    interface ActivityComponentEntryPoint {

        fun builder(): ActivityComponentBuilder
    }

    /**
     * Returns the cleanupHandle of the ComponentViewModel in the activity's ViewModel store; while
     * that store lives, repeated calls get the same stored instance.
     */
    fun getViewModelComponent(): ViewModelComponent {
        val provider = viewModelProvider
        return ViewModelComponentProvider.createViewModelProvider(provider.activity, provider.activityContext)
            .get(ViewModelComponentProvider.ComponentViewModel::class).cleanupHandle
    }
}
