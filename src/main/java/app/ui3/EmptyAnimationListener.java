/*
 * Implements Animation.AnimationListener with three empty callbacks, so animation start, end and
 * repeat trigger nothing.
 */
package app.ui3;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
