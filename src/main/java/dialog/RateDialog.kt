/*
 * A Compose rate dialog driven by RateViewModel's uiState, which it collects and redraws on every
 * change. The picture is either a frozen bitmap from the state or a Glide-loaded animation in an
 * ImageView. The stars set the rating until isRateUs turns true. After that they lock, and the
 * main button calls rate() instead of logDialogShown(). When isDone turns true, an effect calls
 * dismiss; Close calls both dismiss and onDismiss.
 */
package dialog

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.rate.RateViewModel
import com.alreno.lanberix.R
import com.bumptech.glide.Glide

/**
 * The rate-the-app dialog: the rating's animation (or its frozen last frame), the subtitle, five
 * stars and one button. The button first submits the rating, then opens the store page or the
 * in-app review. Close dismisses the dialog and runs [onDismiss]; a finished rating dismisses it.
 */
@Composable
fun RateDialog(
    onDismiss: () -> Unit,
    dismiss: () -> Unit,
    viewModel: RateViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on isDone, so the effect restarts only when that value changes. dismiss runs once each
    // time isDone becomes true, including on first composition if it is already true.
    LaunchedEffect(state.isDone) {
        if (state.isDone) dismiss()
    }
    Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A freezedVisual that is null or not a BitmapVisual falls through to the animation
            // branch.
            val frozen = (state.freezedVisual as? RateViewModel.RateImage.BitmapVisual)?.bitmap
            if (frozen != null) {
                Image(frozen.asImageBitmap(), contentDescription = null, modifier = Modifier.size(120.dp))
            } else {
                val resId = state.animationResource.resId
                // The ImageView is created once. update runs again on recomposition and has Glide
                // load the current resId, so a new animation resource replaces the old one.
                AndroidView(
                    factory = { ImageView(it) },
                    modifier = Modifier.size(120.dp),
                    update = { Glide.with(it).load(resId).into(it) },
                )
            }
            Text(
                stringResource(state.subtitleId),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Example: with selectedRating 3, stars 1 to 3 are filled and stars 4 and 5 are
                // hollow.
                for (star in 1..5) {
                    // The star's number is the format argument, so each star gets its own
                    // accessibility label.
                    val description = stringResource(R.string.rate_star, star)
                    Text(
                        if (star <= state.selectedRating) "\u2605" else "\u2606",
                        fontSize = 36.sp,
                        color = Color(0xFFFFC107),
                        modifier = Modifier
                            .semantics { contentDescription = description }
                            .clickable(enabled = !state.isRateUs) { viewModel.selectRating(star) },
                    )
                }
            }
            // Disabled until a star is chosen, so neither rate() nor logDialogShown() can run with
            // a rating of 0.
            Button(
                onClick = { if (state.isRateUs) viewModel.rate() else viewModel.logDialogShown() },
                enabled = state.selectedRating > 0,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label follows the stage: a submit label before isRateUs, a rate-now label
                // after it.
                Text(stringResource(if (state.isRateUs) R.string.rate_now else R.string.rate_submit))
            }
            // Close calls dismiss and then onDismiss; the isDone effect calls only dismiss, so
            // onDismiss runs only from this button.
            TextButton(onClick = {
                dismiss()
                onDismiss()
            }) {
                Text(stringResource(R.string.rate_close))
            }
        }
    }
}
