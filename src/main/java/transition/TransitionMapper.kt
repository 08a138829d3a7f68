/*
 * Builds the content transform for each navigation change when the leaving entry is in
 * trackedKeys. The target's z-index is one step from the leaving entry's, which is kept in the
 * cache by entry id and starts at zero. A pop or the enabled flag places the target one step
 * below, and any other move places it one step above. Untracked entries get no animation and
 * z-index zero.
 */
package transition

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

internal class TransitionMapper(
	private val cache: MutableObjectFloatMap<String>,
	private val config: ComposeNavigator,
	private val fromFactory: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
	private val toFactory: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
	private val offsetFactory: (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?,
	private val trackedKeys: State<List<NavBackStackEntry>>,
	private val enabled: MutableState<Boolean>,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ContentTransform {
	override fun invoke(input: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform = input.let { spec ->
		if (spec.initialState in trackedKeys.value) {
			val current: Float = spec.initialState.id.let { key ->
				cache.getOrPut(key) { 0F }
			}

			// The same id keeps the value. A pop or the enabled flag lowers it by one, say from 2
			// to 1, and any other change raises it, 2 to 3.
			val next: Float =
				if (spec.targetState.id == spec.initialState.id) current
				else if (config.isPop.value || enabled.value) current - 1F
				else current + 1F

			// Storing the value lets the next transition, with this target as its leaving entry,
			// continue from this index.
			cache[spec.targetState.id] = next

			ContentTransform(
				targetContentEnter = fromFactory(spec),
				initialContentExit = toFactory(spec),
				targetContentZIndex = next,
				sizeTransform = offsetFactory(spec),
			)
		} else {
			// Untracked entries get a clipping size transform with no enter or exit animation.
			ContentTransform(
				targetContentEnter = EnterTransition.None,
				initialContentExit = ExitTransition.None,
				targetContentZIndex = 0F,
				sizeTransform = SizeTransform(clip = true),
			)
		}
	}
}
