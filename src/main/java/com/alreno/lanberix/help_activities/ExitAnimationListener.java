/*
 * Animator listener for ExitScreen's progress bar: when the animation ends it finishes
 * MainActivity.instance, if one is set, and then the ExitScreen itself; start, repeat and cancel
 * do nothing.
 */
package com.alreno.lanberix.help_activities;

import android.animation.Animator;

import com.alreno.lanberix.MainActivity;

public final class ExitAnimationListener implements Animator.AnimatorListener {

  public final ExitScreen screen;

  public ExitAnimationListener(ExitScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void onAnimationCancel(Animator p0) {
  }

  @Override
  public final void onAnimationEnd(Animator p0) {
    if(MainActivity.instance!=null) MainActivity.instance.finish();
    screen.finish();
  }

  @Override
  public final void onAnimationRepeat(Animator p0) {
  }

  @Override
  public final void onAnimationStart(Animator p0) {
  }
}
