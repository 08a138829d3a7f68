/*
 * When the popup closes, makes the viewer's menu button and the static activation icon visible
 * again. Visibility 0 is View.VISIBLE.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.widget.PopupWindow;

public final class PhotoViewerPopupDismissListener implements PopupWindow.OnDismissListener {
    public final PhotoViewer viewer;

    public PhotoViewerPopupDismissListener(PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onDismiss() {
        viewer.menuButton.setVisibility(0);
        PhotoViewer.activationIcon.setVisibility(0);
    }
}
