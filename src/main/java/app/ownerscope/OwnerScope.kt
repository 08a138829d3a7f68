package app.ownerscope

/**
 * Scope tied to an [OwnerNode]; it stays valid while the owner's node is attached.
 */
internal class OwnerScope(
    val owner: OwnerNode
) : DetachableScope {
    override val isDetachable: Boolean get() = owner.node.isAttached

    companion object {
        /**
         * Runs only for scopes still attached; the cast assumes every scope passed here is an
         * OwnerScope.
         */
        val DETACH_ACTION: (DetachableScope) -> Unit = { scope ->
            (scope as OwnerScope).let {
                if (it.isDetachable) it.owner.onObservedReadsChanged()
            }
        }
    }
}
