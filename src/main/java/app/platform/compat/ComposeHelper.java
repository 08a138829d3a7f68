/*
 * Static wrappers that create or configure platform objects: a RenderNode named "Compose", an
 * ImageReader, a codec PerformancePoint, and single setters on View, RenderNode and
 * WindowInsets.Builder. None of them holds state.
 */
package app.platform.compat;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class ComposeHelper {

    public static android.graphics.RenderNode newComposeRenderNode() {
        return new android.graphics.RenderNode("Compose");
    }

    public static void disableViewForceDark(View view) {
        // With force dark off, the system does not recolour this view automatically under a dark
        // theme.
        view.setForceDarkAllowed(false);
    }

    // RGBA_8888, a single image, usable as GPU sampled image and color output.
    public static android.media.ImageReader newImageReader(int width, int height) {
        // The reader holds at most one image, so a new image can be acquired only after the
        // previous one is closed.
        final android.media.ImageReader newInstance = android.media.ImageReader.newInstance(width, height, 1, 1, 768L);
        return newInstance;
    }

    public static void setBuilderSystemWindowInsets(WindowInsets.Builder b, Insets i) {
        b.setSystemWindowInsets(i);
    }

    public static void setRenderNodePivotY(android.graphics.RenderNode rn, float pivot) {
        rn.setPivotY(pivot);
    }

    public static android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
        return new android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
