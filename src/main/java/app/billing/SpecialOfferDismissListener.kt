/*
 * Links the dialog's dismissal to OfferPreferences through the launcher, which supplies the
 * preferences, activity, source and callback.
 */
package app.billing

import android.content.DialogInterface
import androidx.core.content.edit

/**
 * Помечает спецпредложение активированным; пока его окно не истекло, показывает его снова,
 * иначе отменяет слушатель.
 */
internal class SpecialOfferDismissListener(
    private val launcher: SpecialOfferLauncher
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        launcher.preferences.apply {
            // This is set before the window is read. The in-memory preferences see it at once, so
            // the first dismissal stamps show_time and reopens the dialog instead of cancelling.
            preferences.edit {
                putBoolean("is_activated", true)
            }
            val withinWindow = isWithinOfferWindow
            val listener = launcher.callback
            if (withinWindow) {
                val act = launcher.activity
                // With a destroyed activity, nothing happens: no reshow and no cancel.
                if (!act.isDestroyed)
                    SpecialOfferDialog.show(act, launcher.source, listener)
            } else listener?.cancel()
        }
    }

}
