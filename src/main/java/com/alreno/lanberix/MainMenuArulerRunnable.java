/*
 * Runs a main-menu action chosen by an integer code. Code 0 launches the installed app with
 * package com.alreno.aruler, passing it flags read from static fields of MainActivity, ProState
 * and StartScreen as intent extras. If that package is absent, it shows a non-cancelable offer
 * dialog instead. Any other code logs an unsupported-device event and opens the activity's confirm
 * dialog. Because the extras are read when run() executes, they reflect whatever the static fields
 * hold at that moment.
 */
package com.alreno.lanberix;

import ads.InterstitialController;
import pro.ProState;
import app.callbacks.ClickActionHandler;
import app.callbacks.MenuClickHandler;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;

import com.alreno.lanberix.help_activities.StartScreen;

public final class MainMenuArulerRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainMenuArulerRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                PackageManager packageManager = MainActivity.appPackageManager;
                // Starts false and is set only after getPackageInfo returns without throwing, so a
                // missing package leaves it false.
                boolean installed = false;
                try {
                    packageManager.getPackageInfo("com.alreno.aruler", 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // the app is not installed
                }
                if (installed) {
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.alreno.aruler");
                    if (launchIntent != null) {
                        launchIntent.putExtra("came from", "prime ruler");
                        launchIntent.putExtra("primerulerRateDialogWasShownOnce", MainActivity.isArLaunched);
                        launchIntent.putExtra("primerulerShowPlusButton", MainActivity.isPlusUser);
                        // True only when the status equals ADFREE; any other status sends false.
                        launchIntent.putExtra("primerulerAdFree", ProState.status == ProState.Status.ADFREE);
                        InterstitialController exitAd = StartScreen.exitAd;
                        // Together, the three checks set primerulerExitInterLoaded in each case:
                        // true when an exit ad exists and has a loaded ad, false when there is no
                        // exit ad, and false when one exists without a loaded ad.
                        if (exitAd != null && exitAd.loadedAd != null) {
                            launchIntent.putExtra("primerulerExitInterLoaded", true);
                        }
                        // Reads StartScreen.exitAd again instead of using the local copy, so each
                        // check sees the field's current value.
                        if (StartScreen.exitAd == null) {
                            launchIntent.putExtra("primerulerExitInterLoaded", false);
                        }
                        InterstitialController currentExitAd = StartScreen.exitAd;
                        if (currentExitAd != null && currentExitAd.loadedAd == null) {
                            launchIntent.putExtra("primerulerExitInterLoaded", false);
                        }
                        // Uses request code 5, the same code as the arplan launch, so the
                        // activity's result handling sees both launches under one code.
                        activity.startActivityForResult(launchIntent, 5);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } else {
                    View view = activity.getLayoutInflater().inflate(2131492900, null);
                    Dialog dialog = new Dialog(activity, 2131951621);
                    dialog.setContentView(view);
                    // Keeps the back key from closing the offer dialog.
                    dialog.setCancelable(false);
                    dialog.setOnDismissListener(new MainDialogDismissListener(1));
                    dialog.setOnShowListener(new DialogShowListener());
                    // Uses the same three button ids as the arplan dialog, but with different
                    // handler classes.
                    view.findViewById(2131296418).setOnClickListener(new ClickActionHandler(dialog, 2));
                    view.findViewById(2131297034).setOnClickListener(new DialogButtonClickListener(activity, dialog, 0));
                    view.findViewById(2131296389).setOnClickListener(new MenuClickHandler(dialog, 2));
                    Window window = dialog.getWindow();
                    // A null window only skips the immersive setup; the dialog is still shown.
                    if (window != null) {
                        // show the dialog in immersive mode without taking focus from the system bars
                        window.setFlags(8, 8);
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(5894);
                        window.clearFlags(8);
                    }
                    dialog.show();
                }
                // Runs after either branch, including when the package is installed but
                // getLaunchIntentForPackage returns null.
                Analytics.logEvent("main_menu_button", "aruler");
                return;
            }
            default: {
                // Every code other than 0, for example 1, lands here.
                Analytics.logEvent("arcore_unsupported_lanberix", "measure");
                activity.showConfirmDialog();
                return;
            }
        }
    }
}
