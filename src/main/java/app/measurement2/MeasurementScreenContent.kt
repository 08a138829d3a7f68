/*
 * Draws the measurement screen from the view model's currentState in a full-size Box: the photo, a
 * magnifier crop, each measurement through the renderer registry, an add button, a top bar with a
 * toast overlay, and the state dialogs. Single touches go to a SingleTouchHandler and the add
 * button to an AddMeasurementAction. Both are remembered per view model, so recomposition keeps
 * the same instances. Box stacks its children in declaration order, so later children draw over
 * earlier ones.
 */
package app.measurement2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import app.ui2.SingleTouchVelocityHandler
import ui.render.MeasurementRendererRegistry
import ui.state.ToastState
import ui.state.overlay

class MeasurementScreenContent(
    private val viewModel: MeasurementScreenViewModel,
    private val measurementItemView: MeasurementRendererRegistry,
    private val measurementsState: MutableState<ToastState>,
) {
    @Composable
    fun Content() {
        val state = viewModel.currentState
        val color = MaterialTheme.colorScheme.primary
        val onSingleTouch = remember(viewModel) { SingleTouchHandler(viewModel) }
        // pointerInput is keyed on Unit, so its handler is never restarted by recomposition; it
        // keeps the handler created on first composition. The add button shows its progress
        // indicator while the measurement set is empty.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit, SingleTouchVelocityHandler(onGesture = onSingleTouch)),
        ) {
            // Background image
            state.image?.let { image ->
                Image(
                    painter = BitmapPainter(image.asImageBitmap()),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }

            // Magnifier region overlay
            state.magnifiedRegionBitmap?.let { magnifiedRegionBitmap ->
                Box(modifier = Modifier.padding(start = 16.dp, top = 72.dp)) {
                    MagnifierOverlay(magnifiedRegionBitmap)
                }
            }

            // Measurements overlay
            for (item in state.measurements) {
                // A new MeasurementItemActions, with lambdas capturing this item, is built for
                // every item on each recomposition.
                measurementItemView.render(
                    item,
                    color,
                    MeasurementItemActions(
                        onClick = { viewModel.onMeasurementClick(item) },
                        onClickDelete = { viewModel.onMeasurementDelete(item) },
                    ),
                )
            }

            // Add button
            ProgressBox(
                onClick = remember(viewModel) { AddMeasurementAction(viewModel) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                showProgress = state.measurements.isEmpty(),
            )

            // Top toolbar with the overlay below it
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BottomButtonBar(viewModel)
                // Reading measurementsState.value during composition makes a new ToastState
                // recompose this part.
                overlay(
                    state = measurementsState.value,
                    modifier = Modifier.padding(top = 16.dp),
                )
            }

            // As the last child of the Box, whatever it draws in this layout is stacked above the
            // rest.
            ShowStateDialogs(viewModel)
        }
    }
}
