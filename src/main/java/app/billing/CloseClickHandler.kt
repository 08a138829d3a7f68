/*
 * Logs how long the paywall stayed open before its close button was tapped, as a coarse bucket,
 * then dismisses the dialog.
 */
package app.billing

import android.os.Bundle
import android.view.View
import analytics.AnalyticsHolder
import app.ui.dialog.ImmersiveDialog

class CloseClickHandler(
    private val startTime: LastShownHolder,
    private val dialog: ImmersiveDialog
) : (View) -> Unit {
    /**
     * Метод логирует время:
     * - нажатие close на нашем диалоге.
     * */
    override operator fun invoke(v: View) {
        // Elapsed milliseconds since the holder's timestamp; dividing by 1000f keeps the fraction
        // for the buckets.
        val overtime = System.currentTimeMillis() - startTime.timestampMillis
        val seconds = overtime / 1000f
        // Each bucket is an upper bound: 0.7 s gives "<1", 3.2 s gives "<4" and 12 s gives "10+".
        // "0" needs exactly zero ms, and a negative elapsed time falls into "<0.5".
        val timeString = when {
            seconds == 0f -> "0"
            seconds < 0.5f -> "<0.5"
            seconds < 1f -> "<1"

            seconds < 2f -> "<2"
            seconds < 3f -> "<3"
            seconds < 4f -> "<4"
            seconds < 5f -> "<5"
            seconds < 6f -> "<6"
            seconds < 7f -> "<7"
            seconds < 8f -> "<8"
            seconds < 9f -> "<9"
            seconds < 10f -> "<10"
            else -> "10+"
        }
        val bundle = Bundle().apply {
            putString("time", timeString)
        }
        AnalyticsHolder.firebase.logEvent(
            "paywall_button_close",
            bundle
        )
        dialog.dismiss()
    }
}
