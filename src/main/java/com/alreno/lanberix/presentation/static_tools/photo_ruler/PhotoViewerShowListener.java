/*
 * Hides the ad view while a dialog opened from the photo viewer is showing.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;
import android.widget.Button;

public final class PhotoViewerShowListener implements DialogInterface.OnShowListener {
    public final PhotoViewer viewer;

    public PhotoViewerShowListener(PhotoViewer photoViewer) {
        viewer = photoViewer;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PhotoViewer photoViewer = this.viewer;
        Button button = PhotoViewer.infoButton;
        // The dismiss listeners call showAdView on the same viewer to bring the ad back.
        photoViewer.hideAdView();
    }
}
