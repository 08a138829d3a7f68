/*
 * Performs the side effect for the exit target currently held in the rate UI state, then usually
 * clears it. Depending on the target, it shows the dialog again, opens the store listing, extracts
 * a frozen GIF frame in the background, or starts the Play in-app review flow. Both store paths
 * mark the state as rated through the view model. Clearing the event feeds back into the
 * LaunchedEffect that created this handler.
 */
package app.rate

import analytics.AnalyticsHolder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_DOCUMENT
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import com.google.android.gms.internal.ads.R5_2
import com.google.android.play.core.review.ReviewManagerFactory
import com.alreno.lanberix.MainActivity
import app.ui.dialog2.ComposeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RateStateHandler(
    private val uiStateFlow: State<RateViewModel.RateUiState>,
    private val rateStateHolder: R5_2,
    private val dialogRef: Ref.ObjectRef<ComposeDialog>,
    private val activity: ComponentActivity,
    private val viewModel: RateViewModel,
    private val coroutineScope: CoroutineScope,
    private val onComplete: Runnable?,
) {
    /**
     * Called once for each change of the event key in RateDialogContent. It reads the state value
     * once at entry.
     */
    suspend fun run() {
        with(uiStateFlow) {
            val uiState = value
            val exitTarget = uiState.event
            // A null event means nothing is pending, for example right after a previous run
            // cleared it.
            if (exitTarget != null) {
                when (exitTarget) {
                    RateViewModel.ExitTarget.OnLegacyCheckRequired -> {
                        val dialog = dialogRef.element
                        // A null instance makes this null rather than false, so the dialog is
                        // shown only when an instance exists and is not finishing.
                        if (MainActivity.instance?.isFinishing == false) {
                            dialog?.show()
                            AnalyticsHolder.firebase.logEvent("rate_show_exit", null)
                        }
                    }
                    RateViewModel.ExitTarget.OnGoToMarketRequired -> {
                        val markRatedAction =
                            {
                                viewModel.setHaveBeenRatedUIState()
                            }
                        // The market scheme targets an installed store app. The flags open it in
                        // its own new task and keep it out of history.
                        val lRate_url = Uri.parse("market://details?id=${activity.packageName}")
                        val rateIntent = Intent(ACTION_VIEW, lRate_url)
                        rateIntent.addFlags(
                            FLAG_ACTIVITY_NO_HISTORY or
                            FLAG_ACTIVITY_MULTIPLE_TASK or
                            FLAG_ACTIVITY_NEW_TASK or
                            FLAG_ACTIVITY_NEW_DOCUMENT)
                        try {
                            activity.startActivity(rateIntent)
                        } catch (e: ActivityNotFoundException) {
                            // When no app handles market links, the same listing is opened as a
                            // web URL instead.
                            val lRate_url2 = "http://play.google.com/store/apps/details?id=${activity.packageName}"
                            activity.startActivity(
                                /* intent = */ Intent(
                                    /* action = */ ACTION_VIEW,
                                    /* uri = */ Uri.parse(lRate_url2)
                                ),
                            )
                        } finally {
                            // Runs whether or not either launch succeeded, so the state is marked
                            // rated even if the fallback launch also throws.
                            markRatedAction()
                        }
                    }
                    RateViewModel.ExitTarget.OnFreezedFrameRequired -> {
                        // The GIF resource is read now, so the launched job uses the image seen
                        // when this target was handled.
                        val rateImage = value.animationResource
                        // The job is launched rather than awaited, so run returns and clears the
                        // event without waiting for decoding. The frame arrives later through
                        // updateFreezedVisual.
                        coroutineScope.launch {
                            LastGifFrameSetter(
                                viewModel::updateFreezedVisual,
                                activity,
                                rateImage.resId
                            ).run()
                        }
                    }
                    RateViewModel.ExitTarget.OnGoToMarketAPIRequired -> {
                        val markRatedAction =
                            {
                                viewModel.setHaveBeenRatedUIState()
                            }
                        val context: Context = activity.applicationContext ?: activity
                        val reviewManager = ReviewManagerFactory.create(context)
                        // onComplete runs when the launched review flow ends, or immediately if
                        // the review request fails.
                        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                                    onComplete?.run()
                                }
                            } else {
                                onComplete?.run()
                            }
                        }
                        // Runs right after the request is made, before either listener fires, so
                        // the state is marked rated whatever the outcome.
                        markRatedAction()
                    }
                }
                //  clear the handled exit target unless the dialog has finished
                if (!viewModel.uiState.value.isDone) viewModel.mutableState.update { it.copy(event = null) }
            }
        }
    }
}
