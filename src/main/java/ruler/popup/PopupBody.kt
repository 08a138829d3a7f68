/*
 * Builds the item popup's rows in a fixed order. Each row is a RulerPopup.ToolButton, and every
 * click goes through one shared helper, so each row closes the SheetHost after its action.
 */
package ruler.popup

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.dialog2.SheetHost
import com.alreno.lanberix.R

/**
 * The item popup's rows: colour (a dot in the item's colour), edit value (the unit icon),
 * deselect, delete and, when given, delete all. Each row runs its action and closes the popup.
 */
@Composable
fun PopupBody(actions: RulerPopup.Callbacks?, popup: SheetHost, centerIcon: Int?, @DrawableRes unitRes: Int) {
    // A null action still closes the popup. The action can be null because actions is null or
    // because that callback is unset. The action always runs before hide().
    val run: (Runnable?) -> Unit = { action ->
        action?.run()
        popup.hide()
    }
    // centerIcon is used as an ARGB colour int, and null falls back to green.
    RulerPopup.ToolButton(
        content = {
            Box(Modifier.size(24.dp).background(Color(centerIcon ?: android.graphics.Color.GREEN), CircleShape))
        },
        text = R.string.popup_color,
        onClick = { run(actions?.onStart) },
    )
    RulerPopup.ToolButton(icon = unitRes, text = R.string.popup_edit_value, onClick = { run(actions?.onStop) })
    RulerPopup.ToolButton(icon = R.drawable.action_button, text = R.string.popup_deselect, onClick = { run(actions?.onReset) })
    // Read once, so the delete row's separator and the presence of the delete-all row always
    // agree.
    val clear = actions?.onClear
    // This row gets a separator only when a delete-all row follows it, so the last row never has
    // one.
    RulerPopup.ToolButton(
        icon = R.drawable.icon96new,
        text = R.string.popup_delete,
        onClick = { run(actions?.onDismiss) },
        separator = clear != null,
    )
    if (clear != null) {
        RulerPopup.ToolButton(icon = R.drawable.icon96new, text = R.string.popup_delete_all, onClick = { run(clear) }, separator = false)
    }
}
