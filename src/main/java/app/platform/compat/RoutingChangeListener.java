/*
 * Bridges the platform audio routing callback to AudioTrackSink.RoutingHandler: each routing
 * change is passed, with the routing object, to the handler's static handleRoutingChanged.
 */
package app.platform.compat;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {

    public final AudioTrackSink.RoutingHandler routingHandler;

    public RoutingChangeListener(AudioTrackSink.RoutingHandler routingHandler) {
        this.routingHandler = routingHandler;
    }

    @Override
    public void onRoutingChanged(AudioRouting audioRouting) {
        AudioTrackSink.RoutingHandler.handleRoutingChanged(routingHandler, audioRouting);
        return;
    }
}
