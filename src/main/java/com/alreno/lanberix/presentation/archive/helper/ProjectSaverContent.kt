/*
 * Builds the saver activity's UI. It first starts event handling through RenderContent. Then,
 * while the state marks the name dialog visible, it shows a full-screen background holding the
 * name dialog. The dialog is prefilled with the state's default name, and dismissing it finishes
 * the activity.
 */
package com.alreno.lanberix.presentation.archive.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ProjectSaverContent(
    activity: StaticMultitypeProjectSaverProxyActivity,
    args: StaticMultitypeProjectSaverProxyActivity.InputArgs,
) {
    val viewModel = activity.viewModel
    activity.RenderContent(events = viewModel.events)

    val state = viewModel.getState()

    if (state.isNewNameDialogVisible)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Keyed on activity and args, the confirm object survives recompositions and is
            // rebuilt only when either changes.
            val proceedSave = remember(activity, args) {
                ProjectSaverConfirm(
                    activity = activity,
                    args = args,
                )
            }
            ProjectNameDialog(
                defaultName = state.defaultName,
                confirm = proceedSave,
                onDismiss = activity::finish
            )
        }
}
