/*
 * Shows the ad view again once a dialog opened from the photo viewer is dismissed.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.widget.Button;

public final class PhotoViewerDismissRefreshListener implements DialogInterface.OnDismissListener {
    public final PhotoViewer viewer;

    public PhotoViewerDismissRefreshListener(PhotoViewer photoViewer) {
        viewer = photoViewer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PhotoViewer photoViewer = this.viewer;
        Button button = PhotoViewer.infoButton;
        // This undoes the hideAdView call that PhotoViewerShowListener makes when the dialog is
        // shown.
        photoViewer.showAdView();
    }
}
