/*
 * Places the 2D unit popup once the root has been laid out, so the bottom offset and the banner
 * height are measured values. The offset is activity.dpToPx() plus the caller's offset, and twice
 * the banner's height is added when StartScreen.bannerAd exists. After showing, it reaches the
 * popup's window root and adds a half dim behind it.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alreno.lanberix.help_activities.StartScreen;

/**
 * Shows the 2D ruler's unit popup (secondPopup) above the bottom edge, and above the banner when
 * there is one, once the root layout has been measured; it dims what is behind it.
 */
public final class PopupPositionRunnable implements Runnable {
    public final rulerActivity2 activity;
    public final RelativeLayout root;
    public final int offset;

    public PopupPositionRunnable(rulerActivity2 activity, RelativeLayout root, int offset) {
        this.activity = activity;
        this.root = root;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // Colour 0 gives a fully transparent background drawable.
        activity.secondPopup.setBackgroundDrawable(new ColorDrawable(0));
        if (StartScreen.bannerAd == null) {
            // For example, dpToPx() of 24 and an offset of 10 lift the popup 34 px above the
            // bottom; a 150 px banner adds 300 px more.
            activity.secondPopup.showAtLocation(root, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, activity.dpToPx() + offset);
        } else {
            activity.secondPopup.showAtLocation(root, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, activity.dpToPx() + offset + StartScreen.bannerAd.getMeasuredHeight() * 2);
        }
        // Outside touch and focus are changed after the popup is shown, so both apply to the
        // window that now exists.
        activity.secondPopup.setOutsideTouchable(true);
        activity.secondPopup.setFocusable(false);
        // The content's grandparent is used as the popup's window root; the instanceof check below
        // confirms it before its flags are changed.
        View popupView = (View) activity.secondPopup.getContentView().getParent().getParent();
        if (popupView != null && popupView.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) popupView.getLayoutParams();
            // FLAG_DIM_BEHIND with half dimming.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.5f;
            // The dim flag takes effect only when the updated parameters are given back to the
            // window manager for the already shown view.
            windowManager.updateViewLayout(popupView, layoutParams);
        }
    }
}
