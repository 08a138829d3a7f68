/*
 * Merges two labeled actions field by field, taking each field from the first unless the first or
 * that field is null.
 */
package app.semantics

internal object ConfigPairMerger :
	(LabeledAction<*>?, LabeledAction<*>) -> LabeledAction<*> {
	override fun invoke(
		first: LabeledAction<*>?,
		second: LabeledAction<*>
	): LabeledAction<*> =
		LabeledAction(
			first?.label ?: second.label,
			first?.action ?: second.action,
		)
}
