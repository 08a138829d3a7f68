/*
 * Decides whether a scope is no longer detachable, by negating isDetachable.
 */
package app.ownerscope

internal object OwnerScopeNotDetached : (DetachableScope) -> Boolean {
    override fun invoke(scope: DetachableScope): Boolean {
        return !scope.isDetachable
    }
}
