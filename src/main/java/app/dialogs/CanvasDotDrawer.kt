/*
 * Draws a circle outline in the given ARGB color, centred in whatever DrawScope it is invoked
 * with; being a function of DrawScope, an instance can be passed wherever a draw lambda is
 * expected.
 */
package app.dialogs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class CanvasDotDrawer(
    val color:Int,
    val diameter:Float
) : (DrawScope) -> Unit {


    override fun invoke(scope: DrawScope){
        with(scope) {
            // The diameter is read as dp; for diameter 40 the radius is 16dp, and the 2dp stroke
            // straddles it, reaching 17dp from centre.
            drawCircle(
                color = Color(color),
                radius = (diameter/2f - 4).dp.toPx(),
                style = Stroke(
                    width = 2.dp.toPx()
                )
            )
        }
    }
}
