/*
 * Shows the ad view again when a dialog opened from the photo viewer is dismissed.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.widget.Button;

public final class PhotoViewerDismissListener implements DialogInterface.OnDismissListener {
    public final PhotoViewer viewer;

    public PhotoViewerDismissListener(PhotoViewer photoViewer) {
        viewer = photoViewer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PhotoViewer photoViewer = this.viewer;
        Button button = PhotoViewer.infoButton;
        // Pairs with PhotoViewerShowListener, which hides the ad view while a dialog is shown.
        photoViewer.showAdView();
    }
}
