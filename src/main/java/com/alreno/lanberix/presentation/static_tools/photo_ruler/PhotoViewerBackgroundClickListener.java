/*
 * Click handler that sets the given image's background to transparent (color 0) and closes the
 * viewer's menu dialog. The clicked view passed in is not used.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.view.View;
import android.widget.ImageView;

public final class PhotoViewerBackgroundClickListener implements View.OnClickListener {
    public final PhotoViewer viewer;
    public final ImageView image;

    public PhotoViewerBackgroundClickListener(PhotoViewer viewer, ImageView image) {
        this.viewer = viewer;
        this.image = image;
    }

    @Override
    public final void onClick(View v) {
        PhotoViewer viewer = this.viewer;
        image.setBackgroundColor(0);
        viewer.dialogHelper.dismiss();
    }
}
