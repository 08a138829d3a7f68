/*
 * Function object that launches, in the view model's scope, an emit of CaptureRequested on its
 * events.
 */
package app.arscene.preview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CaptureRequestRef(
    private val viewModel: ArScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.events.emit(ArScreenViewModel.Event.CaptureRequested)
        }
    }
}
