/*
 * Follows one finger per gesture and reports a damped position to a callback: DOWN at the first
 * touch, MOVE for each event while exactly one pointer is pressed, and UP once that count is
 * anything else, which ends the gesture. Each event adds the tracked pointer's movement scaled by
 * its current speed, so slow drags move the reported point less than the finger.
 */
package app.ui2

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Velocity

import com.alreno.lanberix.data.model.math.Point2

import kotlin.math.pow
import kotlin.math.sqrt

internal class SingleTouchVelocityHandler(
    private val onGesture: (Point2, TouchAction) -> Unit
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // The tracker is created once, outside awaitEachGesture, so its samples carry over from
        // one gesture to the next.
        val velocityTracker = VelocityTracker()

        awaitEachGesture {
            val firstDown = awaitFirstDown()
            var currentPointIn = Point2(firstDown.position.x, firstDown.position.y)

            // Call the listener with the initial DOWN position immediately
            onGesture(Point2(firstDown.position.x, firstDown.position.y), TouchAction.DOWN)

            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                // Only the pointer that started the gesture moves the point. If its change is
                // missing from the event, the delta is zero.
                val change = event.changes.firstOrNull { it.id == firstDown.id }

                val delta = change?.let {
                    velocityTracker.addPointerInputChange(it)
                    it.positionChange()
                } ?: Offset.Zero

                // Consume all changes
                for (i in 0 until event.changes.count()) {
                    // Every change is consumed, not only the tracked pointer's.
                    event.changes[i].consume()
                }

                val isMove = event.changes.count { it.pressed } == 1

                // Passing Float.MAX_VALUE for both axes means the computed velocity is not
                // clamped.
                val velocity = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
                val velX = velocity.x
                val velY = velocity.y
                val resultVelocity = sqrt(velX.pow(2) + velY.pow(2)).toFloat()

                // Speed is in pixels per second. Below 100 the scale is 0.1, from 100 to 1000 it
                // is speed/1000 (500 gives 0.5), and above that it is 1. Exactly 100 falls in the
                // first branch.
                val velocityScale = when {
                    resultVelocity in 0.0f..100f -> 0.1f
                    resultVelocity in 100.0f..1000f -> resultVelocity/1000f
                    else -> 1f
                }


                // Update the position based on the delta
                currentPointIn = currentPointIn.copy(
                    x = currentPointIn.x + delta.x * velocityScale,
                    y = currentPointIn.y + delta.y * velocityScale
                )

                // Call the listener with the updated position
                if (isMove) {
                    onGesture(currentPointIn, TouchAction.MOVE)
                } else {
                    onGesture(currentPointIn, TouchAction.UP)
                }

                // UP is reported with the position after this event's delta, and then the gesture
                // ends.
                if (!isMove) break
            }
        }
    }
}
