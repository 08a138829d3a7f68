/*
 * Formats the default project name string resource with the given number as its argument, so
 * invoke(3) passes 3.
 */
package app.resources

import android.content.Context
import com.alreno.lanberix.R

/**
 * Builds the default name of a new project from its number.
 */
class ResourceStringRepository(private val context: Context) {
    operator fun invoke(index: Int): String =
        context.getString(R.string.default_project_name, index)
}
