/*
 * When the full-screen menu popup closes, re-enables the action bar's custom view, disables its
 * home button and hides a toolbar view, which is the reverse of what MainMenuPopupConsumer sets
 * when it receives false.
 */
package com.alreno.lanberix;

import androidx.appcompat.app.ActionBar;

import android.widget.PopupWindow;

public final class MainMenuDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public MainMenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        MainActivity mainActivity = this.activity;
        ActionBar actionBar = mainActivity.getSupportActionBar();
        // With no action bar, getSupportActionBar returns null, and only the toolbar view change
        // applies.
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setHomeButtonEnabled(false);
        }
        // Visibility 4 is View.INVISIBLE, so the view keeps its layout space.
        mainActivity.toolbar.findViewById(2131296568).setVisibility(4);
    }
}
