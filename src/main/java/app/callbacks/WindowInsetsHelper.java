/*
 * Thin static wrappers over platform window-inset calls, plus two hooks with empty bodies.
 */
package app.callbacks;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    /**
     * Only the system-gesture inset areas are returned, not the status or navigation bar insets.
     */
    public static Insets getInsets(WindowInsets insets) {
        return insets.getInsets(WindowInsets.Type.systemGestures());
    }

    public static void emptyHook() {
    }

    /**
     * Hidden system bars reappear briefly on a swipe and then hide again.
     */
    public static void setSystemBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void secondEmptyHook() {
    }
}
