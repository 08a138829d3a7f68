/*
 * On a dialog click, builds the kind-1 ArCoreFallbackRunnable, which clears the photo state and
 * launches the camera. The permission check uses the static MainActivity.instance, not the stored
 * activity. When the check fails, the action is handed to requestStoragePermission instead of
 * being run here.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;

import app.ui3.PermissionUtils;

// runs the camera fallback, requesting permission first when it is missing
public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionRequestClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getClass();
        var action = new ArCoreFallbackRunnable(activity, 1);
        if (!PermissionUtils.hasRequiredPermissions(MainActivity.instance)) activity.requestStoragePermission(action);
        else action.run();
    }
}
