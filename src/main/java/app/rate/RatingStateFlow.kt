/*
 * Each collect subscribes to the view-model state flow and wraps the collector in
 * MappingCollector, so every state is delivered as a UI state.
 */
package app.rate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RatingStateFlow(
    private val source: StateFlow<RateViewModel.RateViewModelState>
) : Flow<RateViewModel.RateUiState> {
    override suspend fun collect(collector: FlowCollector<RateViewModel.RateUiState>) {
        source.collect(MappingCollector(collector))
    }
}
