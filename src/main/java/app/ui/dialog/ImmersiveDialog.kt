/*
 * Only show is changed; every other part is plain Dialog behaviour, with cancelability fixed at
 * construction.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowManager

/**
 * A dialog that keeps the activity's immersive full-screen system-bar flags while it shows: the
 * window is made unfocusable while it is shown, the immersive flags are copied in, then focus is
 * given back (the same steps as the app's offer dialogs).
 */
class ImmersiveDialog(activity: Activity, cancelable: Boolean) : Dialog(activity) {

    init {
        setCancelable(cancelable)
    }

    override fun show() {
        val window = window
        // With no window there are no flags to set, so the dialog is shown plainly.
        if (window == null) {
            super.show()
            return
        }
        // Marked unfocusable before show, so the new window does not take focus as it appears,
        // which would make the system bars reappear.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = IMMERSIVE_FLAGS
        // Clearing the flag afterwards lets the dialog receive key input such as back presses.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    companion object {
        /** LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN | HIDE_NAVIGATION | FULLSCREEN | IMMERSIVE_STICKY (5894). */
        @Suppress("DEPRECATION")
        const val IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
