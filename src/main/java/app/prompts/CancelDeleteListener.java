/*
 * A click handler that builds an ActionRunnable of kind 7. It runs the action at once when
 * PermissionUtils finds the required permissions, and otherwise hands it to the storage permission
 * request.
 */
package app.prompts;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

import app.callbacks.ActionRunnable;
import app.ui3.PermissionUtils;

/**
 * The gallery button of the measure photo-source dialog (MainActivity.showConfirmDialog): kind 1
 * runs ActionRunnable kind 7 (the measure tip, or the photo picker), asking for the permissions
 * first when they are missing, like the plan dialog's buttons.
 */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public CancelDeleteListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionRunnable action = new ActionRunnable(activity, 7);
        // When permissions are missing, the action goes to the request instead of running here.
        if (!PermissionUtils.hasRequiredPermissions(MainActivity.instance)) activity.requestStoragePermission(action);
        else action.run();
    }
}
