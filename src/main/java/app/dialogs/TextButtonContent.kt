/*
 * Holds one shared composable lambda that draws TextButtonLambda's icon.
 */
package app.dialogs

import androidx.compose.runtime.internal.composableLambdaInstance

class TextButtonContent {
    companion object {
        val content = composableLambdaInstance(-1446067176, false, TextButtonLambda)
    }
}
