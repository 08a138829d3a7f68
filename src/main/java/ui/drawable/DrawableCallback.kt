/*
 * Forwards a drawable's callbacks to its DrawablePainter: an invalidation bumps the counter and
 * refreshes the stored size, and animation frames go through the shared main-thread handler.
 */
package ui.drawable

import android.graphics.drawable.Drawable

class DrawableCallback(val owner: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        owner.invalidationCount.value++
        owner.drawableIntrinsicSize.value = owner.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        MainHandlerHolder.mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        MainHandlerHolder.mainHandler.removeCallbacks(what)
    }
}
