/*
 * Tracks open Focus interactions and sets isFocused to true while at least one lacks its Unfocus,
 * recomputing after each emitted interaction.
 */
package interaction.state

import state.MutableBooleanState

class FocusStateCollector(
    val interactionSource: InteractionSource,
    val isFocused: MutableBooleanState<Boolean>,
) {
    suspend fun collect() {
        val interactions = mutableListOf<Interaction>()
        interactionSource.interactions.collect { interaction ->
            when(interaction) {
                is Focus -> {
                    interactions.add(interaction)
                }
                is Unfocus -> {
                    // An Unfocus whose focus is not in the list leaves it as it is.
                    interactions.remove(interaction.focus)
                }
            }
            isFocused.value = interactions.isNotEmpty()
        }
    }
}
