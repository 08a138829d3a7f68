/*
 * Shows a themed ComposeDialog that hosts RateDialogContent, then updates static MainActivity
 * flags and writes the stored Plus preference as false.
 */
package app.rate

import android.content.Context
import androidx.activity.ComponentActivity
import com.google.android.gms.internal.ads.R5_2
import com.alreno.lanberix.MainActivity
import app.ui.dialog2.ComposeDialog
import kotlin.jvm.internal.Ref
import app.ui.theme.AppTheme

object RateDialogLauncher {
    fun show(
        activity: ComponentActivity,
        source: String?,
        onComplete: Runnable?,
    ) {
        val rateStateHolder = R5_2(source, false)
        val dialogRef = Ref.ObjectRef<ComposeDialog>()
        // The dialog stores itself in dialogRef before show() runs, so the content's state handler
        // can show it again later.
        val dialog = ComposeDialog(activity) { dialog ->
            AppTheme {
                RateDialogContent(
                    stateHolder = rateStateHolder,
                    onDismiss = onComplete,
                    activity = activity,
                    dialog = dialog,
                    dialogRef = dialogRef,
                )
            }
        }.also { dialogRef.element = it }
        dialog.show()

        MainActivity.isArLaunched = true

        // The preferences are created from this activity only when MainActivity has not set them
        // yet. The Plus flag is set to false both in storage and in the static field.
        if (MainActivity.settingsPrefs == null) MainActivity.settingsPrefs = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
        MainActivity.settingsPrefs?.edit()?.also { it.putBoolean("Plus", false); it.apply() }
        MainActivity.isPlusUser = false
    }
}
