/*
 * Shows the ruler screen's unit popup anchored to the bottom of a layout, raised clear of a banner
 * when one exists, and dims the screen behind it.
 */
package app.callbacks;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;

public final class PopupRunnable implements Runnable {
    public final int offset;
    public final Object owner;
    public final Object payload;
    public final int kind;

    /**
     * kind 1 expects a rulerActivity and a
     * RelativeLayout.
     */
    public PopupRunnable(Object owner, ViewGroup payload, int offset, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The y offset is the minimum touch size plus offset, plus twice the banner's height
            // if a banner exists; for 48, 10 and a 50 px banner that gives 48 + 10 + 100 = 158 px.
            case 1: { // shows the unit popup above the bottom edge (and banner) and dims behind it
                final rulerActivity activity = (rulerActivity) owner;
                activity.unitPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (StartScreen.bannerAd == null) {
                    activity.unitPopup.showAtLocation((RelativeLayout) payload, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, activity.getMinTouchSizePx() + offset);
                } else {
                    activity.unitPopup.showAtLocation((RelativeLayout) payload, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, activity.getMinTouchSizePx() + offset + StartScreen.bannerAd.getMeasuredHeight() * 2);
                }
                // These settings come after showing, so they apply to the popup already on screen.
                activity.unitPopup.setOutsideTouchable(true);
                activity.unitPopup.setFocusable(false);
                // The popup window's root view is two parents above the content view, and it
                // carries the window layout params.
                View popupView = (View) activity.unitPopup.getContentView().getParent().getParent();
                ViewManager windowManager = (WindowManager) activity.getSystemService("window");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) popupView.getLayoutParams();
                // Assigning 2 (FLAG_DIM_BEHIND) replaces every other window flag; the 0.5 dim
                // takes effect once updateViewLayout applies the params.
                layoutParams.flags = 2;
                layoutParams.dimAmount = 0.5f;
                windowManager.updateViewLayout(popupView, layoutParams);
                return;
            }
        }
    }
}
