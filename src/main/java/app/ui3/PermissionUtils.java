package app.ui3;

import android.app.Activity;
import android.os.Build;

public final class PermissionUtils {
    public static final String[] REQUIRED_PERMISSIONS;

    static {
        // READ_MEDIA_IMAGES from API 33, with READ_EXTERNAL_STORAGE below that.
        String str = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", str, "android.permission.VIBRATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.BLUETOOTH"};
    }

    /**
     * Checks camera and image-read access. An a() result of 0 counts as granted.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        String str;
        if (u1.a_2.a(activity, "android.permission.CAMERA") != 0) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            str = "android.permission.READ_MEDIA_IMAGES";
        } else {
            str = "android.permission.READ_EXTERNAL_STORAGE";
        }
        // Write storage is required only below API 30. From API 30 it is skipped.
        return u1.a_2.a(activity, str) == 0 && (Build.VERSION.SDK_INT >= 30 || u1.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
    }
}
