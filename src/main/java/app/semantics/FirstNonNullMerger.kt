/*
 * Keeps the parent value unless it is null, so (null, 3) gives 3.
 */
package app.semantics

internal object FirstNonNullMerger : (Any?, Any?) -> Any? {
	override fun invoke(parent: Any?, child: Any?): Any? = parent ?: child
}
