/*
 * Builds a fixed list of six permission names and checks a smaller set of them at runtime.
 */
package app.ui3;

import android.app.Activity;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    public static final String[] REQUIRED_PERMISSIONS;

    static {
        // Chosen once when the class loads: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE
        // below that.
        String str = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", str, "android.permission.VIBRATE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.BLUETOOTH"};
    }

    /**
     * Checks camera and image-read access. A checkSelfPermission result of 0 (PERMISSION_GRANTED)
     * counts as granted.
     */
    public static boolean hasRequiredPermissions(Activity activity) {
        String str;
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            str = "android.permission.READ_MEDIA_IMAGES";
        } else {
            str = "android.permission.READ_EXTERNAL_STORAGE";
        }
        // WRITE_EXTERNAL_STORAGE is checked only below API 30, and vibrate, network state and
        // bluetooth are never checked here. For example, on API 31, camera plus
        // READ_EXTERNAL_STORAGE is enough to return true.
        return ContextCompat.checkSelfPermission(activity, str) == 0 && (Build.VERSION.SDK_INT >= 30 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
    }
}
