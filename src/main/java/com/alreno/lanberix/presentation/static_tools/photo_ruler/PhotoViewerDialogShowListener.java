/*
 * When its dialog is shown, hides the photo viewer's ad view. PhotoViewerDismissListener2 does the
 * reverse when a dialog is dismissed.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class PhotoViewerDialogShowListener implements DialogInterface.OnShowListener {
    public final PhotoViewer viewer;

    public PhotoViewerDialogShowListener(PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        viewer.hideAdView();
    }
}
