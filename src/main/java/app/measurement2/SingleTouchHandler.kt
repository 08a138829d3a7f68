/*
 * Takes each touch point and action, has the view model's visualizer transform the selected
 * measurement, and writes the result back under the same id. When the transform reports an origin,
 * a square around that point is cropped from the photo, enlarged fivefold and published as the
 * magnifier bitmap; otherwise the magnifier is cleared. updateVisualizations runs only when the
 * selection, its entry and the visualizer all exist.
 */
package app.measurement2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import app.ui2.TouchAction
import com.alreno.lanberix.data.model.math.Point2

// Moves the selected measurement by touch and updates the magnifier around the touched point.
internal class SingleTouchHandler(
    private val viewModel: MeasurementScreenViewModel,
) : Function2<Point2, TouchAction, Unit> {
    override fun invoke(loc: Point2, action: TouchAction) {
        // With no selection, or no entry for the id, it returns without touching adjusting or the
        // state.
        val id = viewModel.selectedMeasurementId ?: return
        val ms = viewModel.measurements
        val m = ms[id] ?: return

        if (action == TouchAction.MOVE && !viewModel.adjusting) {
            viewModel.adjusting = true
        }
        val v = viewModel.visualizer ?: return
        val tm = v.transform(loc, action, m)
        ms[id] = tm.measurement

        if (tm.transformOrigin == null) {
            viewModel.setState(viewModel.currentState.copy(magnifiedRegionBitmap = null))
        } else {
            val bitmapFull = viewModel.photoBitmap
            if (bitmapFull != null) {
                val displayWidth = bitmapFull.width
                // The side is a twelfth of the photo width in integer division: a 1200 px wide
                // photo gives 100 px, magnified to 500 px.
                val regionSize = displayWidth / 12
                val loc2d = tm.transformOrigin
                val croppedX = loc2d.x.toInt() - regionSize / 2
                val croppedY = loc2d.y.toInt() - regionSize / 2
                val currentState = viewModel.currentState
                val magnifiedSize = regionSize * 5
                val magnifiedBitmap = Bitmap.createBitmap(regionSize, regionSize, bitmapFull.config ?: Bitmap.Config.ARGB_8888)
                val canvas = Canvas(magnifiedBitmap)
                canvas.drawColor(Color.BLACK)
                // For a touch at x=30 with a 100 px region, croppedX is -20, so the copy starts at
                // source 0 and lands 20 px in, leaving black on the left.
                val srcX = if (croppedX >= 0) croppedX else 0
                val srcY = if (croppedY >= 0) croppedY else 0
                // At the right or bottom edge the copy shrinks to the pixels left, so the black
                // fill shows past the photo.
                val copyWidth = minOf(regionSize, displayWidth - srcX)
                val copyHeight = minOf(regionSize, bitmapFull.height - srcY)

                // Destination offset within the magnified bitmap
                val destX = if (croppedX >= 0) 0 else -croppedX
                val destY = if (croppedY >= 0) 0 else -croppedY
                canvas.drawBitmap(bitmapFull,
                    Rect(srcX, srcY, srcX + copyWidth, srcY + copyHeight),
                    Rect(destX, destY, destX + copyWidth, destY + copyHeight), null)
                val scaledBitmap = Bitmap.createScaledBitmap(magnifiedBitmap, magnifiedSize, magnifiedSize, true)
                viewModel.setState(currentState.copy(magnifiedRegionBitmap = scaledBitmap))
            }
        }

        viewModel.updateVisualizations()
    }
}
