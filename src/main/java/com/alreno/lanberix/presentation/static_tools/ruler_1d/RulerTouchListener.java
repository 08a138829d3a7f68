/*
 * Touch handler for the 1D ruler's unit button. A press tints the button. A release clears the
 * tint, inflates the unit popup layout and sizes a MenuPopupWindow at 80% of screen width by 16%
 * of screen height. It then gives each of the four options its own touch listener and posts a
 * PopupRunnable on the root layout with the popup height. Any other action returns false.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import app.callbacks.PopupRunnable;
import app.popup.MenuPopupWindow;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class RulerTouchListener implements View.OnTouchListener {
    public final rulerActivity activity;
    public final LinearLayout layout;

    public RulerTouchListener(rulerActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        rulerActivity activity = this.activity;
        int action = event.getAction();
        View layout = this.layout;
        if (action != 0) {
            if (action != 1) {
                handled = false;
            } else {
                layout.setBackgroundColor(0);
                RelativeLayout root = (RelativeLayout) activity.findViewById(2131296632);
                View content = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131493015, null);
                ImageView firstOption = (ImageView) content.findViewById(2131297001);
                ImageView secondOption = (ImageView) content.findViewById(2131297004);
                ImageView thirdOption = (ImageView) content.findViewById(2131297002);
                View fourthOption = (ImageView) content.findViewById(2131297003);
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // On a 1080×2400 display this gives 864×384 pixels; the int cast truncates any
                // fraction.
                int width = (int) (metrics.widthPixels * 0.8F);
                int height = (int) (metrics.heightPixels * 0.16F);
                // Each release builds a fresh popup and stores it in activity.unitPopup, which
                // RulerImageTouchListener later dismisses.
                activity.unitPopup = new MenuPopupWindow(content, width, height, false);
                firstOption.setOnTouchListener(new RulerImageTouchListener(activity, firstOption, 0));
                secondOption.setOnTouchListener(new RulerOptionTouchListener(activity, secondOption, 0));
                thirdOption.setOnTouchListener(new RulerMenuOptionListener(activity, thirdOption));
                fourthOption.setOnTouchListener(new RulerPopupTouchListener(activity, fourthOption, 0));
                // post() defers the runnable until the root's message queue runs it, which is
                // after the current touch event has been handled.
                root.post(new PopupRunnable(activity, root, height, 1));
            }
        } else {
            layout.setBackgroundColor(activity.highlightColor);
        }
        return handled;
    }
}
