/*
 * Shows a rulerActivity2's menu popup at the bottom of a given layout, lifting it above the banner
 * ad when one exists, then dims the window behind it and attaches a dismiss listener. With opcode
 * 5, the target must be a rulerActivity2 and the argument a RelativeLayout.
 */
package app.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alreno.lanberix.PopupDismissListener;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

import app.popup.MenuPopupWindow;

// Runs the action selected by the opcode with the target and one argument.
public final class BinaryTaskRunnable implements Runnable {
    /**
     * Only value 5 has a branch; any other value does nothing.
     */
    public final int opcode;
    public final Object target;

    public final Object arg;

    public BinaryTaskRunnable(int opcodeId, Object obj, Object obj2) {
        this.opcode = opcodeId;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        Object arg = this.arg;
        Object target = this.target;
        switch (opcode) {
            case 5:
                rulerActivity2 main_rulerActivity2 = (rulerActivity2) target;
                RelativeLayout relativeLayout = (RelativeLayout) arg;
                main_rulerActivity2.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
                if (StartScreen.bannerAd == null) {
                    // Gravity 80 is Gravity.BOTTOM, so the y offset raises the popup from the
                    // bottom edge by the dpToPx() result when there is no banner.
                    main_rulerActivity2.menuPopup.showAtLocation(relativeLayout, 80, 0, main_rulerActivity2.dpToPx());
                } else {
                    MenuPopupWindow menuPopupWindow = main_rulerActivity2.menuPopup;
                    // With a banner present, the offset adds twice the banner's measured height: a
                    // 150 px banner and a dpToPx() of 20 give 320 px.
                    menuPopupWindow.showAtLocation(relativeLayout, 80, 0, (StartScreen.bannerAd.getMeasuredHeight() * 2) + main_rulerActivity2.dpToPx());
                }
                main_rulerActivity2.menuPopup.setOutsideTouchable(true);
                main_rulerActivity2.menuPopup.setFocusable(false);
                // Two parents up from the content view is the popup window's root view, which
                // carries WindowManager.LayoutParams. This must come after showAtLocation, because
                // before the popup is attached getParent() returns null.
                View view = (View) main_rulerActivity2.menuPopup.getContentView().getParent().getParent();
                WindowManager windowManager = (WindowManager) main_rulerActivity2.getSystemService("window");
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
                // Flag value 2 is FLAG_DIM_BEHIND and replaces the whole flags field rather than
                // adding to it. A dimAmount of 0.5 darkens what lies behind by half.
                layoutParams.flags = 2;
                layoutParams.dimAmount = 0.5f;
                // updateViewLayout applies the changed params to the window that is already
                // showing.
                windowManager.updateViewLayout(view, layoutParams);
                main_rulerActivity2.menuPopup.setOnDismissListener(new PopupDismissListener(main_rulerActivity2, 1));
                return;
        }
    }
}
