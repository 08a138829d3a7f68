/*
 * One listener class serves two Material targets, chosen by type: 0 means a
 * HideBottomViewOnScrollBehavior, and any other value means a BottomAppBar. When an animation
 * ends, the target's field h or V is set to null. When one starts, type 1 only checks that its
 * target is non-null, and other types fall back to the adapter's default.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;

public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object transitionListener;

    public AnimatorListener(Object target, int type) {
        super();
        this.type = type;
        this.transitionListener = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // For type 1, getClass only checks that the bar is non-null and throws
        // NullPointerException if it is not.
        switch (this.type) {
            case 1:
                ((BottomAppBar) this.transitionListener).getClass();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Every type other than 0, including 1, casts the target to BottomAppBar.
        switch (this.type) {
            case 0:
                ((HideBottomViewOnScrollBehavior) this.transitionListener).h = null;
                return;
            default:
                BottomAppBar bottomAppBar = (BottomAppBar) this.transitionListener;
                bottomAppBar.getClass();
                bottomAppBar.V = null;
                return;
        }
    }
}
