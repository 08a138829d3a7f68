/*
 * Wraps a view with a visibility flag fixed at construction, which isVisible returns. Two entries
 * are equal only when both the view and the flag match, and the hash code follows the same two
 * values.
 */
package sizing

import android.view.View

internal class ViewEntry<out T : View>(

    override val view: T,

    private val visible: Boolean,

    ) : InteractionSource<T> {

    override fun isVisible(): Boolean {

        return visible
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ViewEntry<*>) return false

        return view == other.view && visible == other.visible
    }

    override fun hashCode(): Int {

        return view.hashCode() * 31 + visible.hashCode()
    }
}
