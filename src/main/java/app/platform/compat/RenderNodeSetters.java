/*
 * Static setters that forward alpha, X pivot and bounds clipping to a RenderNode; none of them
 * holds state.
 */
package app.platform.compat;

public final class RenderNodeSetters {

    // Intentionally empty.
    public static void noop() {
    }

    public static void setRenderNodeAlpha(android.graphics.RenderNode rn, float v) {
        rn.setAlpha(v);
    }

    public static void setRenderNodePivotX(android.graphics.RenderNode rn, float v) {
        rn.setPivotX(v);
    }

    public static void setRenderNodeClipToBounds(android.graphics.RenderNode rn, boolean b) {
        // Unlike the blur helper's version, the clip value here comes from the caller.
        rn.setClipToBounds(b);
    }
}
