/*
 * An animator listener that, for kind 1 only, enables its view when the animation ends.
 */
package app.paywall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Kind 1: once the view's fade-in ends, the view is enabled (the paywall's close button).
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public ViewAnimatorListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so a cancelled animation enables the view too.
        if (kind == 1) {
            view.setEnabled(true);
        }
    }
}
