/*
 * Builds and mounts the ruler item's popup. A Java-callable entry point picks a unit drawable and
 * wraps it with the callbacks in a PopupContent. A SheetHost receives that content and the shown
 * and dismiss runnables. A new ComposeView hosting PopupHost is then added to the anchor's parent
 * view group. ToolButton and Separator are composable pieces for building the popup's rows.
 */
package ruler.popup

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.alreno.lanberix.R
import sheet.PopupHost
import app.ui.dialog2.SheetHost
import views.findParentGroup
import com.alreno.lanberix.presentation.static_tools.photo_ruler.LengthUnit

object RulerPopup {
    /**
     * Shortcut for callers that have no unit: it passes null, so the popup shows the centimetre
     * icon.
     */
    @JvmStatic
    fun showRulerPopup(
        activity: AppCompatActivity,
        anchor: ImageView,
        centerIcon: Int?,
        actions: Callbacks?,
        onShown: Runnable?,
        onDismiss: Runnable?
    ) {
        showRulerPopupWithUnit(activity, anchor, centerIcon, actions, onShown, onDismiss, null)
    }
    
    @JvmStatic
    fun showRulerPopupWithUnit(
        activity: AppCompatActivity,
        anchor: ImageView,
        centerIcon: Int?,
        actions: Callbacks?,
        onShown: Runnable?,
        onDismiss: Runnable?,
        unit: LengthUnit?
    ) {
        // A null unit falls back to centimetres, so the lookup below always has a key for the
        // default case.
        val actualUnit = unit ?: LengthUnit.CENTIMETER

        // getValue throws NoSuchElementException for any LengthUnit constant that is missing from
        // this map, so a new unit needs an entry here.
        val unitRes = mapOf(
            LengthUnit.CENTIMETER to (R.drawable.centimeters_ic),
            LengthUnit.METER to (R.drawable.meters_ic),
            LengthUnit.INCH to (R.drawable.inches_ic),
            LengthUnit.FOOT to (R.drawable.feet_ic),
            LengthUnit.MILLIMETER to (R.drawable.millimeters_ic)
        )

        val content = PopupContent(actions, centerIcon, unitRes.getValue(actualUnit))
        // The sheet's content lambda only delegates to the PopupContent instance, and the anchor
        // is recorded on the host as its imageView.
        val popup = SheetHost(activity, onShown, onDismiss) { content(it) }.apply { imageView = anchor }

        // The activity is set as the anchor's view-tree lifecycle, view-model store and
        // saved-state registry owner before any ComposeView is created.
        anchor.setViewTreeLifecycleOwner(activity)
        anchor.setViewTreeViewModelStoreOwner(activity)
        anchor.setViewTreeSavedStateRegistryOwner(activity)

        // If the anchor has no parent group, no ComposeView is created or added, but the owners
        // above remain set on the anchor.
        val parent = anchor.findParentGroup() ?: return
        val cv = ComposeView(activity)
        // The host gets its ComposeView reference before the content is set and the view is
        // attached, and PopupHost receives the view, the anchor and the host together.
        popup.composeView = cv
        cv.setContent { PopupHost(cv, anchor, popup) }
        parent.addView(cv)
    }

    /**
     * Actions wired to the popup's buttons, in row order: colour, edit value, deselect, delete,
     * and delete all (null where the item's popup has no such row).
     */
    class Callbacks(
        val onStart: Runnable,
        val onStop: Runnable,
        val onReset: Runnable,
        val onDismiss: Runnable,
        val onClear: Runnable?
    )

    /**
     * Draws one full-width clickable row: custom content or an icon, a 12 dp gap, and a single
     * black label limited to one line with ellipsis. A divider follows unless separator is false.
     */
    @Composable
    fun ToolButton(
        content: (@Composable () -> Unit)? = null,
        @DrawableRes icon: Int? = null,
        @StringRes text: Int,
        onClick: () -> Unit,
        separator: Boolean = true
    ) {
        /**
         * Remembered, so the same interaction source survives recompositions of this row and keeps
         * its press state.
         */
        val interactionSource = remember { MutableInteractionSource() }
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true, color = Color.Black),
                        onClick = onClick
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Custom content takes precedence, and icon is read only when content is null.
                if (content == null) {
                    Image(
                        painter = painterResource(icon ?: 0),
                        contentDescription = null
                    )
                }
                else { content() }
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(text),
                    color = Color.Black,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (separator) Separator()
        }
    }

    /**
     * Thin divider: a full-width 1 dp rectangle in black at 12 percent alpha.
     */
    @Composable
    fun Separator() {
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color.Black.copy(0.12f), RectangleShape))
    }
}
