/*
 * Links a layout node to its subcomposition state and slot policy through three callbacks. The
 * measure callback must run first, because it reuses or creates the node's state and records it
 * here. The attach and content callbacks then read that state through requireState.
 */
package ui.subcompose

import info.LayoutInfoSource.Entry.LayoutInfo
import node.LayoutNode
import runtime.CompositionContext

class SubcomposeLayoutHost(val slotPolicy: SubcomposeSlotPolicy){
    var subcomposeState: SubcomposeLayoutState? = null

    constructor() : this(ReadOnlyEmptyPolicy)

    fun requireState():SubcomposeLayoutState{
        return subcomposeState ?: throw IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout")
    }

    val measureCallback: (LayoutNode, SubcomposeLayoutHost) -> Unit = { layoutNode, host ->
        subcomposeState = layoutNode.subcomposeState ?: SubcomposeLayoutState(layoutNode, slotPolicy).also {
            layoutNode.subcomposeState = it
        }
        requireState().let {
            it.getMaxSlots()
            // This compares identity, so a different policy object, even an equal one, is
            // installed, the state is updated and the node is remeasured.
            if(it.slotPolicy !== slotPolicy){
                it.slotPolicy = slotPolicy
                it.update(false)
                LayoutNode.requestRemeasure(it.node, false, 7)
            }
        }
    }

    val attachCallback: (LayoutNode, CompositionContext) -> Unit = { it, context ->
        requireState().compositionContext = context
    }

    val contentCallback: (LayoutNode, (Any?, Any?) -> Any?) -> Unit = { layoutNode, f ->
        val state = requireState()
        layoutNode.setMeasurePolicy(SubcomposeMeasureRequest(state, f, state.contentState))
    }

    interface LayoutNodeCallbacks{
        fun dispose()
        fun applyLayoutInfo(layoutInfo: LayoutInfo){}
        fun onSlotChanged(index: Int, value: Long){}
        fun getMaxSlots(): Int = 0
    }
}
