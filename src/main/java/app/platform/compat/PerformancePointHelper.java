/*
 * Static wrappers over RenderNode transforms, plus a factory for a fixed codec PerformancePoint.
 */
package app.platform.compat;

import android.graphics.RenderNode;
import android.media.MediaCodecInfo;

public final class PerformancePointHelper {

    public static void setRenderNodeTranslationY(RenderNode rn, float ty) {
        rn.setTranslationY(ty);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint720p60() {
        // 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void resetRenderNodePivot(RenderNode rn) {
        // Clears any pivot set earlier, so the node returns to its default pivot.
        rn.resetPivot();
    }

    public static void offsetRenderNodeTopAndBottom(RenderNode rn, int offset) {
        rn.offsetTopAndBottom(offset);
    }
}
