package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import androidx.activity.ComponentActivity;

/**
 * Runs once when the context becomes available. The injected flag stops a second run from
 * requesting the component again.
 */
public final class PhotoViewerInjectListener implements e.b_2 {
    public final Hilt_PhotoViewer viewer;

    public PhotoViewerInjectListener(Hilt_PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void a(ComponentActivity context) {
        Hilt_PhotoViewer viewer = this.viewer;
        if (!viewer.injected) {
            viewer.injected = true;
            PhotoViewerInjector injector = (PhotoViewerInjector) viewer.generatedComponent();
            PhotoViewer photoViewer = (PhotoViewer) viewer;
        }
    }
}
