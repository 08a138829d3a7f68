/*
 * Holds each Press until its Release or Cancel arrives and mirrors whether any remain into
 * isPressed, running for as long as the interaction flow keeps emitting.
 */
package interaction.state

import state.MutableBooleanState

class PressStateCollector(
    val interactionSource: InteractionSource,
    val isPressed: MutableBooleanState<Boolean>,
) {
    suspend fun collect() {
        val interactions = mutableListOf<Interaction>()
        interactionSource.interactions.collect { interaction ->
            when(interaction) {
                is PressInteraction.Press -> {
                    interactions.add(interaction)
                }
                is PressInteraction.Release -> {
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    interactions.remove(interaction.press)
                }
            }
            // This runs for every interaction, including unrelated kinds, which simply republish
            // the current value.
            isPressed.value = interactions.isNotEmpty()
        }
    }
}
