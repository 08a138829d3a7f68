/*
 * Static wrappers for two platform calls: PackageInfoFlags built from 0, and back-callback
 * registration.
 */
package app.callbacks;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

public final class PackageFlagsHelper {
    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Priority 0 is PRIORITY_DEFAULT, below the overlay priority used in LayoutBuilderHelper.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
