package app.callbacks;

import android.content.DialogInterface;

import com.alreno.lanberix.MainActivity;

import app.ui3.PermissionUtils;

/** Dialog click listener; the selector picks the action that runs on click. */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;

    public ActivityDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any selector other than 0 takes the default branch, so a new action must get its own
        // case; otherwise it falls into the permission path.
        switch (selector) {
            case 0:
                // Selector 0 was InMobi SDK code (a JsResult answer) that R8 had merged into this
                // class; that SDK is not in the build, so it does nothing.
                break;
            default:
                String objectName = MainActivity.selectedObjectName;
                // The default branch needs target to be a MainActivity, while the permission check
                // reads the static MainActivity.instance, which may be a different object.
                MainActivity mainActivity = (MainActivity) target;
                ObjectTaskRunnable permissionAction = new ObjectTaskRunnable(mainActivity, 6);

                // Runs right away when the permissions are granted, otherwise asks for them first
                if (!PermissionUtils.hasRequiredPermissions(MainActivity.instance)) {
                    mainActivity.requestStoragePermission(permissionAction);
                } else {
                    permissionAction.run();
                }
                break;
        }
    }
}
