/*
 * Renders the rate dialog body. It gets a RateViewModel from the current ViewModelStoreOwner and
 * collects its UI state. Whenever the state's event changes, it runs a RateStateHandler, giving it
 * the dialog reference, the activity and a coroutine scope tied to the composition. RateDialog
 * draws the UI and sends its two dismiss callbacks to the optional Runnable and to the hosting
 * Dialog.
 */
package app.rate

import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import experiment.RateRepository
import com.google.android.gms.internal.ads.R5_2
import app.ui.dialog2.ComposeDialog
import kotlin.jvm.internal.Ref
import dialog.RateDialog

@Composable
fun RateDialogContent(
    stateHolder: R5_2,
    onDismiss: Runnable?,
    dialog: Dialog,
    dialogRef: Ref.ObjectRef<ComposeDialog>,
    activity: ComponentActivity,
) {
    // Fails fast with this message when no owner is provided, since the view model has nowhere to
    // live without one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    // The factory builds the view model around the rate state holder.
    val viewModel = viewModel<RateViewModel>(viewModelStoreOwner, factory = viewModelFactory {
        initializer { RateViewModel(stateHolder, RateRepository(activity)) }
    })

    val state = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val jumpToRate = state.value.event
    // The effect is keyed on the event, so clearing the event to null also relaunches it, and that
    // run then does nothing.
    LaunchedEffect(jumpToRate) {
        RateStateHandler(
            state,
            stateHolder,
            dialogRef,
            activity,
            viewModel,
            coroutineScope,
            onDismiss,
        ).run()
    }
    RateDialog(
        onDismiss = { onDismiss?.run() },
        dismiss = { dialog.dismiss() },
        viewModel = viewModel,
    )
}
