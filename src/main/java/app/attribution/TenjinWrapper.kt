/*
 * Holds the app's Tenjin SDK handle for injection.
 */
package app.attribution

import android.content.Context
import com.alreno.lanberix.R
import com.tenjin.android.TenjinSDK
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's one Tenjin attribution instance. */
@Singleton
class TenjinWrapper @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Fetched once when the singleton is built, using the application context and the API key from
     * string resources.
     */
    val sdk: TenjinSDK = TenjinSDK.getInstance(context, context.getString(R.string.tenjin_api_key))
}
