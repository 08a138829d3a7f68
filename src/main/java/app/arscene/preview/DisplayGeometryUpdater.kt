/*
 * Called with new surface dimensions, it stores them as floats in the shared width and height
 * cells and then passes the default display's rotation and those dimensions to the AR session.
 * With no session yet, only the cells are updated.
 */
package app.arscene.preview

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import com.google.ar.core.Session

import kotlin.jvm.internal.Ref

class DisplayGeometryUpdater(
    private val screenWidth: Ref.FloatRef,
    private val screenHeight: Ref.FloatRef,
    private val context: Context,
    private val sessionRef: Ref.ObjectRef<Session?>,
) : (Int, Int) -> Unit {

    override fun invoke(
        width: Int,
        height: Int,
    ) {
        screenWidth.element = width.toFloat()
        screenHeight.element = height.toFloat()

        val display =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
        display.getMetrics(DisplayMetrics())
        sessionRef.element?.setDisplayGeometry(display.rotation, width, height)
    }
}
