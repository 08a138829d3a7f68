/*
 * Dismisses a view without a swipe: if w(view) allows it, the view is shifted a full width aside
 * and made fully transparent. The behavior's dismiss listener is then told.
 */
package app.animation;

import ui.actions.DismissAction;

import ui.viewinterop.ViewState;
import ui.viewinterop.ViewStates;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissAnimator implements DismissAction {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissAnimator(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
    }

    @Override // ui.actions.DismissAction
    public final boolean animateDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // When w(view) is false, the view stays untouched and the method returns false.
        if (swipeDismissBehavior.w(view)) {
            WeakHashMap<View, ViewState> weakHashMap = ViewStates.states;
            // Layout direction 1 is right-to-left.
            boolean z = view.getLayoutDirection() == 1;
            int i = swipeDismissBehavior.d;
            // When d is 0 in right-to-left layout, or 1 in left-to-right, the view moves left by
            // its width; in every other case it moves right. Example: width 300, d 0,
            // left-to-right gives an offset of +300.
            view.offsetLeftAndRight((i == 0 && z) || (i == 1 && !z) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            // The owner hears of the dismissal as it does after a swipe.
            SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }
}
