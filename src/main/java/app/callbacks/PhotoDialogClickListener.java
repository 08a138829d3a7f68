/*
 * Dialog click listener: selector 0 forwards a JsResult to Kh.c, and any other selector treats the
 * target as a PendingPhotoAction and starts the camera for a photo. Without permissions, it
 * requests storage permission with no follow-up action and neither launches the camera nor runs
 * the callback.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.JsResult;

import actions.PendingPhotoAction;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.inmobi.media.Kh;

import app.ui3.PermissionUtils;

/** Dialog click listener; the selector picks the action that runs on click. */
public final class PhotoDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;

    public PhotoDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                Kh.c((JsResult) target, dialog, which);
                break;
            default:
                PendingPhotoAction cameraAction = (PendingPhotoAction) target;
                if (!PermissionUtils.hasRequiredPermissions(cameraAction.context)) {
                    MainActivity.instance.requestStoragePermission(null);
                } else {
                    // Mirrors the gallery branch of ExitDialogClickListener with the flags
                    // reversed: useCameraIntent true and isNewPhotoRequested false, set along with
                    // clearing the saved photo and path before launchCamera.
                    MainActivity.useCameraIntent = true;
                    PhotoViewer.savedBlob = null;
                    MainActivity.pendingPhotoPath = null;
                    MainActivity.isNewPhotoRequested = false;
                    MainActivity.instance.launchCamera();
                    // The callback runs after the launch call returns, and only on this permitted
                    // path.
                    cameraAction.callback.run();
                }
                break;
        }
    }
}
