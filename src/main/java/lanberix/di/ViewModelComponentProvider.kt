/*
 * Keeps an ApplicationComponentImpl inside a ViewModel, so it lives in the activity's ViewModel
 * store rather than on the activity object. generatedComponent fetches ComponentViewModel through
 * createViewModelProvider and caches its activityComponent. When the store is cleared,
 * ComponentViewModel.onCleared triggers cleanup through the component's ViewModelEntryPoint.
 */
package lanberix.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alreno.lanberix.ApplicationComponentImpl
import componentowner.GeneratedComponentOwner
import entrypoint.EntryPointLookup
import lanberix.di.ActivityComponentHolder
import retainedbuilder.ActivityRetainedComponentBuilderInterface
import viewmodelbuilder.ViewModelComponentBuilder

class ViewModelComponentProvider : GeneratedComponentOwner<Any> {

    companion object {
        @JvmStatic
        fun createViewModelProvider(
            activity: ComponentActivity,
            activityComponentOwner: ComponentActivity,
        ): ViewModelProvider {
            // Creation of ComponentViewModel is delegated to this factory, built from
            // activityComponentOwner; the store and creation extras come from activity.
            val factory = ActivityRetainedComponentBuilderHolder(activityComponentOwner)
            return ViewModelProvider(
                activity.viewModelStore,
                factory,
                activity.defaultViewModelCreationExtras,
            )
        }
    }

    @JvmField
    val activity: ComponentActivity
    @JvmField
    val activityContext: ComponentActivity

    @Volatile
    @JvmField
    var viewModelComponent: ApplicationComponentImpl? = null

    @JvmField
    val lock = Any()

    constructor(
        activity: ComponentActivity
    ) {
        this.activity = activity
        // Both fields hold the same activity, so the store owner and the factory's owner are
        // always the same here.
        this.activityContext = activity
    }

    override fun generatedComponent(): Any {
        // Uses the same double-checked locking as ActivityComponentManager: once set, the volatile
        // field is read without taking the lock.
        if (viewModelComponent == null) {
            synchronized(lock) {
                if (viewModelComponent == null) {
                    viewModelComponent = createViewModelProvider(activity, activityContext)
                        .get(ComponentViewModel::class)
                        .activityComponent
                }
            }
        }
        return viewModelComponent!!
    }

    /** Keeps the component in the activity's ViewModel store.  */
    class ComponentViewModel(
        @JvmField val activityComponent: ApplicationComponentImpl,
        @JvmField val cleanupHandle: ViewModelComponent
    ) :
        ViewModel() {

        /**
         * Runs when the ViewModel store is cleared. The builder from the entry point must be an
         * ActivityComponentHolder, or the cast throws.
         */
        public override fun onCleared() {
            ((EntryPointLookup.get(ViewModelEntryPoint::class.java, activityComponent) as ViewModelEntryPoint)
                .getViewModelBuilder() as ActivityComponentHolder).cleanup()
        }
    }

    interface ViewModelEntryPoint {

        fun getViewModelBuilder(): ViewModelComponentBuilder
    }

    interface ActivityRetainedEntryPoint {
        fun getActivityRetainedBuilder(): ActivityRetainedComponentBuilderInterface
    }
}
