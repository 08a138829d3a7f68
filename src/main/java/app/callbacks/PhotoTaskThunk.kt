/*
 * Zero-argument thunk with three captured values, where kind picks the task. Kind 0 forwards to
 * Fl.b. Kind 1 runs an action either directly or through GatedLauncher. Other kinds resolve a
 * value from a context into a shared holder; on failure they hand a FailureTask to z_2.z and show
 * a toast.
 */
package app.callbacks

import B0.z_2
import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Q_2
import capture.CaptureViewModel
import capture.FailureTask
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.R
import com.inmobi.media.Fl
import gallery.ActionCallback
import gallery.PhotoCollection
import gate.GatedLauncher
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.F_2
import org.xmlpull.v1.XmlPullParser
import resolver.ContextResolver

class PhotoTaskThunk(
    val first: Any?, val second: Any?, val third: Any?, val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return Fl.b(
                first as XmlPullParser, second as Fl, third as A_2
            )

            1 -> {
                val imageQuantity = (second as PhotoCollection).getState().items.size
                val restricted = MainActivity.isRestricted()
                val action = third as () -> Any?
                if (restricted && imageQuantity > 0) {
                    val context = first as Context
                    // Only a ComponentActivity context is passed to GatedLauncher; any other
                    // context runs the action directly.
                    if (context is ComponentActivity) {
                        GatedLauncher.launch(context, "ar_photo", ActionCallback(action, 0))
                    } else action()
                } else action()
                return Unit
            }

            else -> {
                val context = first as Context
                // Every Throwable from resolving is caught here, so a failure never reaches the
                // caller and the holder keeps its previous value.
                val resolved = try {
                    ContextResolver.resolve(context)
                } catch (e: Throwable) {
                    val capture = second as CaptureViewModel
                    z_2.z(Q_2.a(capture), null, null, FailureTask(capture, null), 3)
                    Toast.makeText(context, context.getText(R.string.no_internet), Toast.LENGTH_SHORT)
                        .show()
                    return Unit
                }
                (third as F_2<Any?>).a = resolved
                return Unit
            }
        }
    }
}
