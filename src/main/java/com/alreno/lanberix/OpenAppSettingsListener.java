/*
 * Dialog button handler that marks a permission request as pending on MainActivity. It then opens
 * this app's system settings details screen through a package URI built from the activity's
 * package name.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public OpenAppSettingsListener(MainActivity activity){ this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MainActivity activity = this.activity;

        activity.hasPendingPermissionRequest = true;

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
