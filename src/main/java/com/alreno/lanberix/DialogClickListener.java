/*
 * Handles a dialog button press by mode. Mode 0 requests storage permission for the activity's
 * pending action. Mode 1 leaves the app, first showing the exit interstitial when one is loaded
 * and the user is not ad-free. Other modes forward to the Dimensions cancel handler, treating the
 * target as a View.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import ads.InterstitialController;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import pro.ProState;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback dialog, int mode){
        this.mode = mode;
        this.target = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode){
            case 0:
                MainActivity act = ((MainActivity)target);
                act.requestStoragePermission(act.pendingPermissionAction);
            break;
            case 1:
                MainActivity activity = (MainActivity) target;
                activity.getClass();
                try {
                    MainActivity.isArLaunched = false;
                    InterstitialController exitAd = StartScreen.exitAd;
                    if(exitAd != null) {
                        // The activity finishes directly if there is no exit ad controller, no
                        // loaded ad, or the pro status is ADFREE. When the ad is shown, this
                        // branch does not call finish().
                        if (exitAd.loadedAd != null && ProState.status != ProState.Status.ADFREE)
                            exitAd.show(MainActivity.instance);
                        else
                            activity.finish();
                    }
                    else
                        activity.finish();
                }
                catch (NumberFormatException nfe) { System.out.println("Could not parse " + nfe);}
            break;
            default:
                Dimensions.onAddValueCancelled(((View) target), dialogInterface, i);
            break;
        }
    }
}
