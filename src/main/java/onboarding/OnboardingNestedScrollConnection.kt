/*
 * A nested scroll hook placed around the onboarding pager that looks at the drag left over after
 * the pager has scrolled.
 */
package onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Sets the flag when a drag goes on past the last page (the pager leaves that scroll over);
 * consumes nothing.
 */
class OnboardingNestedScrollConnection(
    private val overscrolledPastEnd: MutableState<Boolean>,
) : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // A negative x left over means a leftward drag the pager could not use; once set, the flag
        // is never reset here.
        if (available.x < 0f) {
            overscrolledPastEnd.value = true
        }
        // Returning zero leaves any leftover scroll for the parent.
        return Offset.Zero
    }
}
