/*
 * Makes a text view visible when its view animation ends, so the text appears only after the
 * animation has run; the start and repeat callbacks do nothing.
 */
package com.alreno.lanberix.help_activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public final class TextRevealListener implements Animation.AnimationListener {

    public final TextView textView;

    public TextRevealListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
