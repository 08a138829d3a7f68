/*
 * Builds a Compose editor screen for a measurement project by wiring a MeasurementScreenViewModel
 * to content, dialogs and a bottom button bar. EditorScreen initializes the view model once and
 * sets the status bar color. It also starts two collectors of viewModel.uiEvents:
 * HandleExternalEvents handles exit and save notices, and HandleDialogEvents handles the unit and
 * adjustment bottom sheets. Each sheet's visibility lives in a saveable flag that is set before
 * the sheet is shown and cleared only after its hide finishes. ShowStateDialogs and
 * BottomButtonBar read viewModel.currentState and write back through setState with copied state,
 * so that state decides which alert or save button appears.
 */
package app.measurement2

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.buttons.pulseButton
import app.ui.buttons.iconButton
import app.ui.buttons.labeledButton
import app.ui.buttons.resourceIconButton
import app.ui.LabeledText
import app.ui2.SystemBarsUtil
import app.ui.theme.LocalThemeColors
import com.alreno.lanberix.R
import dialog.showAlertDialog
import dialog.UnitBottomSheet
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.render.MeasurementRendererRegistry
import ui.state.ToastState
import ui.state.AdjustMeasurementDialog

@Composable
fun EditorScreen(
    projectId: String,
    onBack: () -> Unit,
    viewModel: MeasurementScreenViewModel = hiltViewModel()
) {
    // Remembered so the same registry instance is kept across recompositions and handed to the
    // content.
    val renderer = remember { MeasurementRendererRegistry() }

    // The ToastState sits in a mutable state holder so that replacing it triggers recomposition of
    // readers.
    val toastState = remember { mutableStateOf(ToastState()) }

    // This runs on every recomposition; when the context is not an Activity, the status bar call
    // is skipped.
    val context = LocalContext.current
    (context as? Activity)?.let { SystemBarsUtil.setDefaultStatusBarColor(it) }


    // Keying on Unit runs initialization once per entry into composition, not on every
    // recomposition, even if projectId changes.
    LaunchedEffect(Unit) { initializeScreen(viewModel, projectId) }

    // The bound reference targets whichever ToastState is held at this composition.
    val showToast = toastState.value::showToast

    HandleExternalEvents(
        viewModel,
        onBack,
        showToast
    )

    ScreenSurface {
        MeasurementScreenContent(viewModel, renderer, toastState).Content()
        HandleDialogEvents(viewModel)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HandleDialogEvents(viewModel: MeasurementScreenViewModel) {
    // The sheet states are plain remembered state, while the visibility flags below are saveable.
    // After a configuration change, a flag can be restored while its sheet state starts over.
    val unitSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val measurementSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showUnitMapDialog = rememberSaveable { mutableStateOf(false) }
    val showMeasurementAdjustDialogState = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // collectLatest cancels an unfinished handler when the next event arrives, so a pending
        // show() can be cut short by a later event.
        viewModel.uiEvents.collectLatest {
            when (it) {
                is MeasurementScreenViewModel.UiEvent.OpenUnitSelectionDialog -> {
                    // The flag is raised first so that the sheet is in composition before show()
                    // animates it.
                    showUnitMapDialog.value = true
                    unitSheetState.show()
                }

                // Hide the sheet first, then drop it from composition once the animation is done
                is MeasurementScreenViewModel.UiEvent.CloseUnitSelectionDialog -> {
                    // Here launch runs in the LaunchedEffect scope, not the per-event block, so a
                    // following event does not cancel the hide. invokeOnCompletion fires on
                    // completion or cancellation, so the flag is still cleared.
                    launch { unitSheetState.hide() }
                        .invokeOnCompletion { showUnitMapDialog.value = false }
                }

                is MeasurementScreenViewModel.UiEvent.OpenMeasurementAdjustmentDialog -> {
                    showMeasurementAdjustDialogState.value = true
                    measurementSheetState.show()
                }

                is MeasurementScreenViewModel.UiEvent.CloseMeasurementAdjustmentDialog -> {
                    launch { measurementSheetState.hide() }
                        .invokeOnCompletion { showMeasurementAdjustDialogState.value = false }
                }

                else -> Unit
            }
        }
    }

    if (showUnitMapDialog.value) {
        // A selection updates the view model's unit, the screen state and the stored preference in
        // turn, and only then redraws the visualizations.
        UnitBottomSheet(
            selectedUnit = viewModel.currentState.measurementUnit,
            onUnitSelected = {
                viewModel.unit = it
                viewModel.setState(viewModel.currentState.copy(measurementUnit = it))
                viewModel.measurementPreferencesRepository.setMeasurementUnit(it)
                viewModel.updateVisualizations()
            },
            sheetState = unitSheetState,
            onClose = { viewModel.viewModelScope.launch { viewModel.onUnitSelectionDialogClose() } }
        )
    }

    if (showMeasurementAdjustDialogState.value) {
        // Dismissing launches the close handler in viewModelScope and then stops the scene editor
        // repository at once, without waiting for that handler.
        AdjustMeasurementDialog(
            measurementSheetState = measurementSheetState,
            onDismiss = {
                viewModel.viewModelScope.launch { viewModel.onAdjustMeasurementDialogClose() }
                viewModel.arSceneEditorRepository.stop()
            }
        )
    }
}

@Composable
fun HandleExternalEvents(
    viewModel: MeasurementScreenViewModel,
    onExit: () -> Unit,
    onToast: (String) -> Unit
) {
    // Keyed on Unit, this collector keeps the onExit and onToast it captured on first composition,
    // even if later recompositions pass new ones.
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collectLatest {
            when (it) {
                is MeasurementScreenViewModel.UiEvent.ExitScreen -> onExit()
                is MeasurementScreenViewModel.UiEvent.ProjectSaved ->
                    onToast(it.projectName)

                else -> Unit
            }
        }
    }
}

@Composable
fun ProgressBox(onClick: () -> Unit, modifier: Modifier, showProgress: Boolean) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The progress label appears only when showProgress is true; the pulse button is always
        // shown.
        if (showProgress)
            LabeledText(
                text = stringResource(id = R.string.progress),
                color = LocalThemeColors.current.textColor
            )

        pulseButton(
            onClick = onClick,
            color = LocalThemeColors.current.accentColor
        )
    }
}

@Composable
fun ShowStateDialogs(viewModel: MeasurementScreenViewModel) {
    val viewModelState = viewModel.currentState

    val isConfirmationDialog = viewModelState.isDeleteConfirmationDialogActive
    val isExitDialog = viewModelState.isExitConfirmationDialogActive

    // If both flags are true, the delete confirmation wins and the exit dialog waits until that
    // flag is cleared.
    when {
        // Confirming sets adjusting, closes the dialog, removes the measurement stored under
        // pendingKey and then redraws. Declining only closes the dialog.
        isConfirmationDialog -> showAlertDialog(
            title = stringResource(R.string.delete_dimension_question_title),
            positiveText = stringResource(R.string.ok),
            onClickPositive = {
                viewModel.adjusting = true
                viewModel.setState(
                    viewModel.currentState.copy(isDeleteConfirmationDialogActive = false)
                )
                viewModel.measurements.remove(viewModel.pendingKey)
                viewModel.updateVisualizations()
            },
            negativeText = stringResource(R.string.delete_dimension_question_text),
            onClickNegative = {
                viewModel.setState(
                    viewModel.currentState.copy(isDeleteConfirmationDialogActive = false)
                )
            }
        )

        // Positive saves and then exits, negative exits without saving, and neutral only clears
        // the flag so the user stays on the screen.
        isExitDialog -> showAlertDialog(
            title = stringResource(R.string.exit_dialog_title),
            positiveText = stringResource(R.string.save_project),
            onClickPositive = { viewModel.saveProject(); viewModel.exitScreen() },
            negativeText = stringResource(R.string.exit_dialog_text),
            onClickNegative = { viewModel.exitScreen() },
            neutralText = stringResource(R.string.exit_dialog),
            onClickNeutral = {
                viewModel.setState(
                    viewModel.currentState.copy(isExitConfirmationDialogActive = false)
                )
            }
        )
    }
}

@Composable
fun BottomButtonBar(viewModel: MeasurementScreenViewModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        iconButton(viewModel::onExitButtonClick)
        // The weighted spacer takes up the free width, which pushes the save and settings buttons
        // to the far end.
        Spacer(modifier = Modifier.weight(1f))
        // Save button is only offered while there are unsaved changes
        if (viewModel.currentState.hasUnsavedChanges) {
            labeledButton(
                text = stringResource(R.string.save_project),
                onClick = viewModel::onSaveProjectButtonClick,
                modifier = Modifier.height(40.dp),
                contentPadding = PaddingValues(horizontal = 24.dp),
                fontSize = 16.sp
            )
        }
        Spacer(modifier = Modifier.width(24.dp))
        // The settings handler is called inside a coroutine on viewModelScope, so it keeps running
        // after this composable leaves composition.
        resourceIconButton({ viewModel.viewModelScope.launch { viewModel.onSettingsButtonClick() } })
    }
}
