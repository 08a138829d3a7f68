/*
 * Invoked with no arguments, it either sets the held state to false and returns Unit when the
 * index is 0, or treats the held value as a back stack list and keeps only entries whose navigator
 * name is "composable".
 */
package app.arscene.preview

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

class StateSupplier(
    private val value: MutableState<Any?>,
    private val idx: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (idx) {
            0 -> {
                value.value = false
                Unit
            }
            else ->
                (value.value as List<*>)
                    .filter {
                        (it as NavBackStackEntry).destination.navigatorName ==
                            "composable"
                    }
        }
    }
}
