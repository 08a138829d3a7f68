/*
 * Static helpers for newer platform APIs: one reads the SDK extension level for Android 12, the
 * other switches the status bar to dark icons for light backgrounds.
 */
package app.callbacks;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public final class WindowCompatUtils {

    public static int getSdkExtensionVersion() {
        // SdkExtensions exists only from API 30, so callers must check the device level before
        // calling.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // Passing the flag as both value and mask sets only that bit and leaves other appearance
        // flags untouched.
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        );
    }
}
