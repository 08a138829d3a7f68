package com.alreno.lanberix;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

// kind == 0 finishes the activity; any other kind clears the photo state
// and either shows the measure help or launches the camera
public final class ExitOrRestartRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ExitOrRestartRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> activity.finish();
            default -> {
                // getClass() only throws NullPointerException when activity is null.
                activity.getClass();
                // Clears the saved photo and pending path so the next photo starts from nothing.
                PhotoViewer.savedBlob = null;

                MainActivity.pendingPhotoPath = null;
                MainActivity.useCameraIntent = true;

                // With help enabled, the tip popup replaces the camera launch. isNewPhotoRequested
                // is set only on the launch path.
                if (MainActivity.showMeasureHelp) activity.showMeasureTipPopup();
                else {
                    MainActivity.useCameraIntent = true;
                    MainActivity.isNewPhotoRequested = true;
                    activity.launchCamera();
                }
            }
        }
    }
}
