/*
 * Draws a measurement label at the midpoint of a 2D segment: the Box measures itself with
 * onSizeChanged and the offset lambda shifts it back by half that size so the label's centre sits
 * on the midpoint. Two clickable texts in a Row split the label into a value area and a delete
 * cross.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alreno.lanberix.data.model.math.Point2
import kotlin.math.roundToInt

/**
 * A measurement's value in a rounded label centred on the middle of its segment; tapping the text
 * runs onClick, the cross runs onDelete. textColor is a packed Color; 0 means white.
 */
@Composable
fun showMeasurementLabel(
    text: String,
    segment: Pair<Point2, Point2>,
    color: Color,
    textColor: Long,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Starts at zero, so the first frame puts the label's top-left on the midpoint until
    // onSizeChanged reports the real size.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val centerX = (segment.first.x + segment.second.x) / 2f
    val centerY = (segment.first.y + segment.second.y) / 2f
    // Color(ULong) reads the Long as a packed Compose colour value.
    val labelTextColor = if (textColor == 0L) Color.White else Color(textColor.toULong())
    Box(
        modifier = Modifier
            .offset { IntOffset((centerX - size.width / 2f).roundToInt(), (centerY - size.height / 2f).roundToInt()) }
            .onSizeChanged { size = it }
            .clip(RoundedCornerShape(12.dp))
            .background(color)
    ) {
        Row {
            Text(
                text = text,
                color = labelTextColor,
                fontSize = 14.sp,
                modifier = Modifier.clickable(onClick = onClick).padding(start = 10.dp, top = 4.dp, bottom = 4.dp, end = 6.dp),
            )
            Text(
                text = "\u2715",
                color = labelTextColor,
                fontSize = 14.sp,
                modifier = Modifier.clickable(onClick = onDelete).padding(start = 4.dp, top = 4.dp, bottom = 4.dp, end = 10.dp),
            )
        }
    }
}
