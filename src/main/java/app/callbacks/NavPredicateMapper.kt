/*
 * Function object whose kind picks one of several one-argument callbacks over the captured first.
 * Most kinds forward to library helpers. Kind 5 calls first and ignores p1. Kind 6 stores a bitmap
 * and passes a BitmapTask to z_2.z. Other kinds return true when a map lacks the key taken from
 * p1.
 */
package app.callbacks

import B0.z_2
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Q_2
import capture.BitmapTask
import capture.CaptureViewModel
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Gn
import com.inmobi.media.Hc
import com.inmobi.media.a2_2
import com.inmobi.media.a6_2
import com.inmobi.media.eh
import com.inmobi.media.jh
import com.inmobi.media.ki
import com.inmobi.media.l1_2
import f.f_2

class NavPredicateMapper(
    val first: Any?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Gn.a((first as View), (p1 as ki))
        1 -> Hc.h(
            first as Hc,
            p1 as InMobiNative
        )

        2 -> a2_2.a(
            first as a2_2, p1 as a6_2
        )

        3 -> jh.a(
            first as jh, p1 as eh
        )

        4 -> l1_2.a(
            first as l1_2, p1 as a6_2
        )

        5 -> (first as f_2).invoke()
        6 -> {
            val bitmap = p1 as Bitmap
            val capture = first as CaptureViewModel
            // The bitmap is stored on the view model before z_2.z receives the BitmapTask built
            // from that same view model.
            capture.bitmap = bitmap
            z_2.z(Q_2.a(capture), null, null, BitmapTask(capture, null), 3)
            Unit
        }

        else -> !(first as x3.h_2).l.containsKey((p1 as u3.o_2).b.d)
    }
}
