package com.alreno.lanberix;

import android.widget.PopupWindow;

/**
 * Puts back the toolbar state that the menu branch of MainMenuPopupConsumer changed, once the
 * full-screen menu popup is dismissed.
 */
public final class MainMenuDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public MainMenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        MainActivity mainActivity = this.activity;
        i.a_2 actionBar = mainActivity.l();
        if (actionBar != null) {
            actionBar.o(true);
            actionBar.q(false);
        }
        // A value of 4 is View.INVISIBLE, so the icon keeps its layout space.
        mainActivity.toolbar.findViewById(2131296568).setVisibility(4);
    }
}
