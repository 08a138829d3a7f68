/*
 * Keeps the system bars hidden on full-screen pages by applying the immersive flags whenever the
 * window gains focus.
 */
package com.alreno.lanberix.help_activities;

import androidx.appcompat.app.AppCompatActivity;

/** Base for the pages shown full screen: the system bars stay hidden while the page has focus. */
public class FullScreenActivity extends AppCompatActivity {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not just once, so the bars hide again when the window gets
        // focus back, for example after a dialog closes.
        if (hasFocus) {
            // 5894 combines the hide-navigation, fullscreen and immersive-sticky layout flags.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
