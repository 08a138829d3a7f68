/*
 * Composable body that passes the image view's position, packed into one Long, to h_2.b along with
 * an ImageHostSupplier kept in the composer and a lambda wrapping HostContent(host).
 */
package app.ui.dialog2

import Aa.q_2
import I0.C0_2
import W.i_2
import android.widget.ImageView
import i1.F_2
import i1.h_2
import na.C_2

/**
 * Content that shows the sheet in a popup placed at the position of the image view.
 */
class AnimatedImageContent(
    val composeView: C0_2,
    val imageView: ImageView,
    val host: SheetHost,
) : q_2 {

    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as i_2
        val alignment = i0.c_2.a_2.a
        // x is truncated into the upper 32 bits and y into the lower 32, so x=3, y=5 gives
        // 0x0000000300000005; the mask stops a negative y from setting the upper bits.
        val key = (imageView.x.toInt().toLong() shl 32) or (imageView.y.toInt().toLong() and 0xFFFFFFFFL)
        val resizeMode = F_2(true, 14)

        // Remembered until the host or either view changes
        composer.K(-585917616)
        val invalid = composer.x(host) or composer.x(imageView) or composer.x(composeView)
        var hostSupplier = composer.v()
        if (invalid || hostSupplier === i_2.a_2.a) {
            hostSupplier = ImageHostSupplier(composeView, imageView, host)
            composer.p(hostSupplier)
        }
        composer.E()

        h_2.b(
            alignment,
            key,
            hostSupplier as Aa.a_2,
            resizeMode,
            e0.g_2.b(-1767743474, HostContent(host), composer),
            composer,
            27654,
        )
        return C_2.a
    }

}
