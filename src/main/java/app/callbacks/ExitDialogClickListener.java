/*
 * Dialog click listener whose selector decides how the target is read: 0 forwards a JsResult to
 * Kh.a, and any other value treats it as a PendingPhotoAction and opens the image picker for a
 * gallery photo. Without the required permissions, the gallery branch only requests storage
 * permission with no follow-up action.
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
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;

    public ExitDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                Kh.a((JsResult) target, dialog, which);
                break;
            default:
                PendingPhotoAction galleryAction = (PendingPhotoAction) target;
                if (!PermissionUtils.hasRequiredPermissions(galleryAction.context)) {
                    MainActivity.instance.requestStoragePermission(null);
                } else {
                    // Clears the saved photo and pending path, sets useCameraIntent false and
                    // isNewPhotoRequested true before launching the picker;
                    // PhotoDialogClickListener sets the reverse pair for the camera.
                    PhotoViewer.savedBlob = null;
                    MainActivity.pendingPhotoPath = null;
                    MainActivity.useCameraIntent = false;
                    MainActivity.isNewPhotoRequested = true;
                    MainActivity.instance.launchImagePicker();
                    // The action's callback runs only on the permitted path, after the picker
                    // launch call returns.
                    galleryAction.callback.run();
                }
                break;
        }
    }
}
