/*
 * Restores the screen's controls when a popup closes, and kind decides which screen: kind 0
 * expects a MainActivity and any other kind a rulerActivity2. A mismatch between kind and activity
 * type throws ClassCastException.
 */
package com.alreno.lanberix;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;

import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final AppCompatActivity activity;

    public PopupDismissListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0 -> {
                MainActivity mainActivity = (MainActivity) activity;
                ActionBar supportActionBar = mainActivity.getSupportActionBar();
                // The action bar may be null, so it is restored only when present; the fullscreen
                // layout is hidden either way.
                if (supportActionBar != null) {
                    supportActionBar.setDisplayShowCustomEnabled(true);
                    supportActionBar.setHomeButtonEnabled(false);
                }
                // INVISIBLE keeps the layout's space in the toolbar, unlike GONE.
                mainActivity.toolbar.findViewById(R.id.fullscreen_view_lay).setVisibility(View.INVISIBLE);
            }
            default -> {
                rulerActivity2 rulerActivity = (rulerActivity2) activity;
                // Brings back the menu and toggle controls of the ruler screen.
                rulerActivity.menuButton.setVisibility(View.VISIBLE);
                rulerActivity.toggleButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
