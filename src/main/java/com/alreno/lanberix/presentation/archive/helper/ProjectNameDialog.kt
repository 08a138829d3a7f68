/*
 * Shows a Compose dialog for naming a project before it is saved. The field starts from
 * defaultName and its text is kept in remembered state. Save hands the current text to confirm,
 * and Cancel or a dismiss request calls onDismiss. The dialog never closes itself: the caller
 * decides whether to keep showing it after either callback.
 */
package com.alreno.lanberix.presentation.archive.helper

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alreno.lanberix.R

/**
 * Asks for a project name, starting from defaultName; Save passes the entered name to confirm.
 */
@Composable
fun ProjectNameDialog(
    defaultName: String,
    confirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on defaultName: if the caller passes a new default, the typed text is replaced by it;
    // otherwise edits survive recomposition.
    var name by remember(defaultName) { mutableStateOf(defaultName) }
    // onDismissRequest and the Cancel button share onDismiss, so a tap outside the dialog and
    // Cancel behave the same.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.project_name_title)) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                modifier = Modifier.testTag("project_name_field")
            )
        },
        confirmButton = {
            TextButton(onClick = { confirm(name) }) { Text(stringResource(R.string.project_name_save)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.archive_cancel)) }
        },
    )
}
