/*
 * Draws an ArMeasurement as a filled circle at its point, in the given color. The value is
 * multiplied by 100, rounded to a whole number and printed in black text centered over the circle.
 */
package ui.render

import I0.O1_2
import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ar.ArMeasurement
import kotlin.math.roundToInt

class LabelRenderer : MeasurementRenderer<ArMeasurement> {
    @Composable
    override fun render(
        measurement: ArMeasurement,
        color: Color,
        screenToWorld: O1_2
    ) {
        // For example, a value of 1.234f gives 123.4f and the label "123".
        val raw = measurement.value * 100f
        val textValue = raw.roundToInt().toString()

        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            val textPaint = Paint().apply {
                this.color = android.graphics.Color.BLACK
                textSize = 14.sp.toPx()
            }
            // getTextBounds fills the rect with the pixel bounds of the label at this paint's 14
            // sp size. Its width and height are used below to center the text.
            val textBounds = Rect().also { rect ->
                textPaint.getTextBounds(textValue, 0, textValue.length, rect)
            }

            val circleRadius = 16.dp.toPx()
            val origin = measurement.point

            drawCircle(
                color = color,
                radius = circleRadius,
                center = Offset(origin.x, origin.y)
            )

            // Center the text on the point.
            val xPos = origin.x - (textBounds.width() / 2)
            // drawText places text by its baseline, so adding half the bounds height lowers the
            // baseline and centers the glyphs vertically. The halves use integer division, so a
            // width of 25 shifts the text left by 12 px.
            val yPos = origin.y + (textBounds.height() / 2)

            drawContext.canvas.nativeCanvas.drawText(
                textValue,
                xPos,
                yPos,
                textPaint
            )
        }
    }
}
