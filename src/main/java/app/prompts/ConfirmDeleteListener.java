/*
 * A click handler that builds an ExitOrRestartRunnable with its own kind. It runs it at once when
 * PermissionUtils finds the required permissions, and otherwise passes it to the storage
 * permission request.
 */
package app.prompts;

import android.content.DialogInterface;

import com.alreno.lanberix.ExitOrRestartRunnable;
import com.alreno.lanberix.MainActivity;

import app.ui3.PermissionUtils;

/**
 * The camera button of the measure photo-source dialog (MainActivity.showConfirmDialog): kind 1
 * runs ExitOrRestartRunnable kind 1 (the measure tip, or the camera), asking for the permissions
 * first when they are missing, like the plan dialog's buttons.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ConfirmDeleteListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new runnable on each click, carrying the listener's kind: kind 1 gives
        // ExitOrRestartRunnable kind 1.
        ExitOrRestartRunnable action = new ExitOrRestartRunnable(activity, kind);
        if (!PermissionUtils.hasRequiredPermissions(MainActivity.instance)) activity.requestStoragePermission(action);
        else action.run();
    }
}
