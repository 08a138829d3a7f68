/*
 * OK button handler that sets the static referenceKnown flag, which decides the path
 * PhotoViewerArrowClickListener takes, and then opens the viewer's list dialog.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class PhotoViewerOkListener implements DialogInterface.OnClickListener {
    public final PhotoViewer viewer;

    public PhotoViewerOkListener(PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoViewer.referenceKnown = true;
        viewer.showListDialog();
    }
}
