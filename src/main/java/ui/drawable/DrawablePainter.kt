/*
 * Draws an Android Drawable as a Compose Painter. Compose state holds an invalidation counter and
 * the intrinsic size, which DrawableCallback updates; because onDraw reads the counter, each
 * drawable invalidation triggers a redraw. On remember, the painter attaches the callback, makes
 * the drawable visible and starts any animation. On forget or abandon it stops, hides and detaches
 * it. Alpha, color filter and layout direction are set straight on the drawable.
 */
package ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    val invalidationCount: MutableState<Int> = mutableStateOf(0)
    val drawableIntrinsicSize: MutableState<Size> = mutableStateOf(drawable.intrinsicSize)

    /**
     * Lazy, so one callback instance is reused across remember cycles. It is attached only in
     * onRemembered.
     */
    private val callback by lazy {
        DrawableCallback(this)
    }

    init {
        // Negative intrinsic dimensions mean the drawable has none, so the bounds are left for
        // onDraw to set.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255 and clamps the result, e.g. 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        drawContext.canvas.apply {
            // Reading the counter makes this draw observe drawable invalidations
            invalidationCount.value

            val width = size.width.roundToInt()
            val height = size.height.roundToInt()
            // Bounds are reset on every draw to the rounded draw size, e.g. 100.4 x 50.6 becomes
            // 0, 0, 100, 51.
            drawable.setBounds(0, 0, width, height)

            // save/restore keeps canvas changes the drawable makes from carrying into later
            // drawing.
            try {
                save()
                drawable.draw(nativeCanvas)
            } finally {
                restore()
            }
        }
    }

    override fun onAbandoned() {
        // An abandoned painter was never remembered but gets the same teardown.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detaching the callback stops further invalidations from reaching this painter.
        drawable.callback = null
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }
}
