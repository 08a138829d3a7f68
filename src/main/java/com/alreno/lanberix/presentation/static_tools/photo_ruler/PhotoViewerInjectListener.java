/*
 * Runs when the photo viewer's context becomes available and performs a one-time injection step.
 * The injected flag is set first, so later context callbacks skip the block. Only then is the
 * generated component fetched and cast.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PhotoViewerInjectListener implements OnContextAvailableListener {
    public final Hilt_PhotoViewer viewer;

    public PhotoViewerInjectListener(Hilt_PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PhotoViewer viewer = this.viewer;
        if (!viewer.injected) {
            viewer.injected = true;
            DimensionItem injector = (DimensionItem) viewer.generatedComponent();
            PhotoViewer photoViewer = (PhotoViewer) viewer;
        }
    }
}
