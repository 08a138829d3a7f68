/*
 * A Boolean key whose merge lambda keeps the parent value and drops the child's.
 */
package app.semantics

object SemanticsTestTags {
	val TestTagsAsResourceId: SemanticsPropertyKey<Boolean> =
		SemanticsPropertyKey("TestTagsAsResourceId", false) { parentValue, _ -> parentValue }
}
