package app.callbacks;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.alreno.lanberix.MainActivity;
import com.inmobi.media.Kh;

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
                // Selector 0 expects target to be a JsResult; any other type throws
                // ClassCastException here.
                Kh.b((JsResult) target, dialog, which);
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
