/*
 * Keeps isDragged true while any DragStart has no matching stop or cancel, updating after every
 * interaction until the suspending collection ends.
 */
package interaction.state

import state.MutableBooleanState

class DragStateCollector(
    val interactionSource: InteractionSource,
    val isDragged: MutableBooleanState<Boolean>,
) {
    suspend fun collect() {
        val interactions = mutableListOf<Interaction>()
        interactionSource.interactions.collect { interaction ->
            when(interaction) {
                is DragStart -> {
                    interactions.add(interaction)
                }
                is DragStop -> {
                    // remove deletes only the matching start. A stop for an unknown start changes
                    // nothing.
                    interactions.remove(interaction.start)
                }
                is DragCancel -> {
                    interactions.remove(interaction.start)
                }
            }
            isDragged.value = interactions.isNotEmpty()
        }
    }
}
