/*
 * Runs one of the main-menu actions chosen by an integer code. Code 0 checks whether the package
 * com.alreno.arplan is installed. If it is, the app is launched; if not, a non-cancelable offer
 * dialog is shown. Code 1, and every other code, logs an unsupported-device analytics event and
 * opens a dialog on the activity. Code 0 logs the same menu-button event on both of its paths.
 */
package com.alreno.lanberix;

import app.callbacks.ViewClickHandler;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;

public final class MainMenuArplanRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value, which falls to the default branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuArplanRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                PackageManager packageManager = MainActivity.appPackageManager;
                try {
                    // Serves only as an installation test: the returned info is ignored, and a
                    // missing package throws NameNotFoundException, which routes into the dialog
                    // branch.
                    packageManager.getPackageInfo("com.alreno.arplan", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // the app is not installed, offer it instead
                    View view = activity.getLayoutInflater().inflate(2131492898, null);
                    Dialog dialog = new Dialog(activity, 2131951621);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    // Each of the three buttons gets a listener that holds the dialog. Because
                    // setCancelable(false) is set above, the back key does not close this dialog.
                    view.findViewById(2131296418).setOnClickListener(new CalibrationClickListener(dialog, 1));
                    view.findViewById(2131297034).setOnClickListener(new DialogStoreClickListener(activity, dialog));
                    view.findViewById(2131296389).setOnClickListener(new ViewClickHandler(dialog, 2));
                    // Listeners are attached before show() so that the show listener fires for
                    // this display.
                    dialog.setOnShowListener(new DialogShowListenerArplan());
                    dialog.setOnDismissListener(new DialogDismissListenerArplan());
                    Window window = dialog.getWindow();
                    // getWindow() can return null; in that case only the immersive setup is
                    // skipped and the dialog is still shown.
                    if (window != null) {
                        // show the dialog in immersive mode without taking focus from the system bars
                        window.setFlags(8, 8);
                        // The window flag is set before and cleared after the decor view's
                        // visibility change, and all of it runs before show().
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(5894);
                        window.clearFlags(8);
                    }
                    dialog.show();
                    // Logged here because the return below skips the log at the end of the
                    // installed path.
                    Analytics.logEvent("main_menu_button", "arplan");
                    return;
                }
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.alreno.arplan");
                // An installed package with no launch intent starts nothing, but the event below
                // is still logged.
                if (launchIntent != null) {
                    // The result comes back to the activity's onActivityResult with request code
                    // 5.
                    activity.startActivityForResult(launchIntent, 5);
                    // Replaces the default transition with the platform fade animations; it is
                    // called right after the start call so that it applies to that launch.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                Analytics.logEvent("main_menu_button", "arplan");
                return;
            }
            case 1: {
                // Differs from the default branch only in the event label and in the dialog the
                // activity opens.
                Analytics.logEvent("arcore_unsupported_lanberix", "plan");
                activity.showResetDialog();
                return;
            }
            default: {
                // Reached for any code other than 0 and 1, for example 2 or -1.
                Analytics.logEvent("arcore_unsupported_lanberix", "measure");
                activity.showConfirmDialog();
                return;
            }
        }
    }
}
