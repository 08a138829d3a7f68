/*
 * Turns a modifier into settings on a layout node. It materializes the modifier against the
 * calling composer, then writes the result and that composer's compound key hash into the node
 * through the updater's composer, all inside one replace group.
 */
package ui.subcompose

import composite.CompositeKeyHashes
import app.ownerscope.ComposeNode
import runtime.Composer
import runtime.SkippableUpdater
import ui.ComposedModifiers
import ui.Modifier
import updater.NodeUpdater

class ModifierLambda(val modifier: Modifier): (SkippableUpdater, Composer, Int) -> Unit{
    override fun invoke(contentProvider: SkippableUpdater, composer: Composer, changed: Int) {
        val updaterComposer = contentProvider.composer
        val keyHash = composer.compoundKeyHash()
        val materializedModifier = ComposedModifiers.materialize(composer, modifier)
        updaterComposer.startReplaceGroup(509942095)
        NodeUpdater.set(ComposeNode.Companion.setModifier, updaterComposer, materializedModifier)
        ComposeNode.Companion.setCompositeKeyHash.let {
            // The hash is written only on first insertion or when it differs from the remembered
            // value, so a recomposition with an unchanged hash skips the write.
            if (updaterComposer.isInserting() || updaterComposer.rememberedValue() != keyHash) {
                CompositeKeyHashes.update(keyHash, updaterComposer, keyHash, it)
            }
        }
        updaterComposer.endReplaceGroup()
    }

}
