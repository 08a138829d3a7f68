/*
 * When its dialog is dismissed, shows the photo viewer's ad view again, reversing what the show
 * listeners do when a dialog appears.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class PhotoViewerDismissListener2 implements DialogInterface.OnDismissListener {
    public final PhotoViewer viewer;

    public PhotoViewerDismissListener2(PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        viewer.showAdView();
    }
}
