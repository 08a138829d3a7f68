/*
 * Static wrappers that create a HardwareRenderer and a RenderNode named "graphicsLayer", turn off
 * status bar contrast on a window, and switch on TLS session tickets for an SSLSocket.
 */
package app.platform.compat;

public final class HardwareRendererHelper {

    public static android.graphics.HardwareRenderer newHardwareRenderer() {
        return new android.graphics.HardwareRenderer();
    }

    public static android.graphics.RenderNode newGraphicsLayerRenderNode() {
        return new android.graphics.RenderNode("graphicsLayer");
    }

    public static void disableStatusBarContrast(android.view.Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableSslSessionTickets(javax.net.ssl.SSLSocket socket) {
        // Session tickets let the socket resume a TLS session without a full handshake.
        android.net.ssl.SSLSockets.setUseSessionTickets(socket, true);
        return;
    }
}
