/*
 * Restores the 1D menu and switch buttons that rulerActivity's menu button hides when it opens the
 * menu popup.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The 1D menu was closed: the menu and switch buttons, hidden while it was open, show again.
 */
public final class MenuDismissListener implements PopupWindow.OnDismissListener {
    public final rulerActivity activity;

    public MenuDismissListener(rulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.menuButton.setVisibility(View.VISIBLE);
        activity.toggleButton.setVisibility(View.VISIBLE);
    }
}
