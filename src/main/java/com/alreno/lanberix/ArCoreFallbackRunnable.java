package com.alreno.lanberix;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

// kind == 0 logs the missing ARCore support and shows the reset dialog;
// any other kind clears the photo state and launches the camera
public final class ArCoreFallbackRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ArCoreFallbackRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                //Analytics
                activity.defaultConfig.getClass();
                Analytics.logEvent("arcore_unsupported_lanberix", "plan");

                activity.showResetDialog();
            }
            default -> {
                activity.getClass();
                // Unlike ExitOrRestartRunnable, this path always launches the camera and sets
                // isNewPhotoRequested to false.
                MainActivity.useCameraIntent = true;
                PhotoViewer.savedBlob = null;

                MainActivity.pendingPhotoPath = null;
                MainActivity.isNewPhotoRequested = false;
                activity.launchCamera();
            }
        }
    }
}
