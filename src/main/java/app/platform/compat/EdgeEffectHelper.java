/*
 * Static one-line wrappers over RenderNode and WindowInsets.Builder setters, plus a factory for a
 * RenderNode named after the overscroll edge effect. None of them holds state.
 */
package app.platform.compat;

public final class EdgeEffectHelper {

    public static android.graphics.RenderNode newEdgeEffectRenderNode() {
        android.graphics.RenderNode rn = new android.graphics.RenderNode("AndroidEdgeEffectOverscrollEffect");
        return rn;
    }

    public static void setRenderNodeCameraDistance(android.graphics.RenderNode rn, float d) {
        rn.setCameraDistance(d);
    }

    public static void offsetRenderNodeLeftAndRight(android.graphics.RenderNode rn, int offset) {
        // Moves left and right by the same offset, so the node's width is unchanged.
        rn.offsetLeftAndRight(offset);
    }

    public static void setRenderNodeOutline(android.graphics.RenderNode rn, android.graphics.Outline outline) {
        rn.setOutline(outline);
    }

    public static void setStableInsets(android.view.WindowInsets.Builder b, android.graphics.Insets i) {
        b.setStableInsets(i);
    }
}
