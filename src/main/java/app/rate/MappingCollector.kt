/*
 * Adapts a collector of UI states so that each view-model state it receives is converted with
 * toUiState before being passed on.
 */
package app.rate

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<RateViewModel.RateUiState>
) : FlowCollector<RateViewModel.RateViewModelState> {
    override suspend fun emit(value: RateViewModel.RateViewModelState) {
        downstream.emit(value.toUiState())
    }
}
