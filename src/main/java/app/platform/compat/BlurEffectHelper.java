/*
 * Static one-line wrappers around RenderNode, RecordingCanvas and WindowInsets.Builder calls; each
 * forwards its arguments to a single platform method and keeps no state. The node it creates
 * carries the debug name "BlurEffect".
 */
package app.platform.compat;

public final class BlurEffectHelper {

    public static android.graphics.RenderNode newBlurRenderNode() {
        android.graphics.RenderNode rn = new android.graphics.RenderNode("BlurEffect");
        return rn;
    }

    public static void drawBitmapToCanvas(android.graphics.RecordingCanvas canvas, android.graphics.Bitmap bitmap) {
        // Draws at the canvas origin with no Paint, so default paint settings apply.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, (android.graphics.Paint) null);
    }

    public static void disableRenderNodeClip(android.graphics.RenderNode rn) {
        rn.setClipToBounds(false);
    }

    public static void setRenderNodeScaleX(android.graphics.RenderNode rn, float scale) {
        rn.setScaleX(scale);
    }

    public static void setRenderNodePosition(android.graphics.RenderNode rn, int right, int bottom) {
        // Left and top are fixed at 0, so the arguments give both the right and bottom edges and
        // the width and height.
        rn.setPosition(0, 0, right, bottom);
    }

    public static void setSystemGestureInsets(android.view.WindowInsets.Builder b, android.graphics.Insets i) {
        b.setSystemGestureInsets(i);
    }

    /**
     * Always requests overlapping rendering and returns whether the node's property actually
     * changed.
     */
    public static boolean setHasOverlappingRendering(android.graphics.RenderNode rn) {
        return rn.setHasOverlappingRendering(true);
    }
}
