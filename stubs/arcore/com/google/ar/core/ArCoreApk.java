// Stand-in for ARCore (com.google.ar:core), which needs a device: not the real library.
// Reports ARCore as supported and installed.
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

public class ArCoreApk {
    public enum Availability {
        UNKNOWN_ERROR, UNKNOWN_CHECKING, UNKNOWN_TIMED_OUT, UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED, SUPPORTED_APK_TOO_OLD, SUPPORTED_INSTALLED;

        public boolean isSupported() {
            return this == SUPPORTED_NOT_INSTALLED || this == SUPPORTED_APK_TOO_OLD || this == SUPPORTED_INSTALLED;
        }

        public boolean isUnsupported() { return this == UNSUPPORTED_DEVICE_NOT_CAPABLE; }

        public boolean isTransient() {
            return this == UNKNOWN_CHECKING;
        }

        public boolean isUnknown() {
            return this == UNKNOWN_ERROR || this == UNKNOWN_CHECKING || this == UNKNOWN_TIMED_OUT;
        }
    }

    public enum InstallStatus { INSTALLED, INSTALL_REQUESTED }

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() { return INSTANCE; }

    /**
     * Always SUPPORTED_INSTALLED; ARCore checks the device.
     */
    public Availability checkAvailability(Context context) { return Availability.SUPPORTED_INSTALLED; }

    public void checkAvailabilityAsync(Context context, Consumer<Availability> callback) {
        // Calls back before returning; ARCore answers later.
        callback.accept(Availability.SUPPORTED_INSTALLED);
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
        // Always INSTALLED; ARCore may return INSTALL_REQUESTED and start an install.
        return InstallStatus.INSTALLED;
    }
}
