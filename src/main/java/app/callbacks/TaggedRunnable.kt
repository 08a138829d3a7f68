/*
 * Runs a no-argument action over two captured values, chosen by kind. Kind 2 resumes an AR session
 * held in a reference box, then the GL surface. Kind 3 calls b() on the navigation controller,
 * then navigates to the AR preview or the camera permission screen. The default invokes the first
 * value as a callback before it sets the boolean state holder to false, so the callback still sees
 * the old value.
 */
package app.callbacks

import android.opengl.GLSurfaceView
import android.view.View
import com.google.ar.core.Session
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity
import com.inmobi.media.Ao
import com.inmobi.media.Fl
import com.inmobi.media.zo
import na.C_2
import org.xmlpull.v1.XmlPullParser

/** No-argument action over two captured values; [kind] selects the action. */
class TaggedRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Aa.a_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> Ao.a(first as View, second as zo)
        1 -> Fl.d(first as XmlPullParser, second as Fl)
        2 -> {
            // The boxed session may be null; in that case only the surface resumes.
            val session = (first as kotlin.jvm.internal.F_2).a as Session?
            session?.resume()
            (second as GLSurfaceView).onResume()
            C_2.a
        }
        3 -> {
            val navController: u3.j = first as u3.t_2
            navController.b()
            val activity = second as ArchiveNavigationFlowActivity
            // AR preview when the camera permission is granted, otherwise the permission screen
            u3.j.a(navController, if (u1.a_2.a(activity, "android.permission.CAMERA") == 0) "ar_preview" else "camera_permission")
            C_2.a
        }
        else -> {
            (first as Aa.a_2).invoke()
            (second as W.i0_2<Boolean>).value = false
            C_2.a
        }
    }
}
