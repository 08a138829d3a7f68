/*
 * When an animation ends, makes the given view invisible and calls ViewHelper.setActive on it with
 * false; start and repeat do nothing.
 */
package app.ui3;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.view;
        // 4 is View.INVISIBLE, which hides the view but keeps its layout space, unlike GONE.
        view.setVisibility(4);
        ViewHelper.setActive(view, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
