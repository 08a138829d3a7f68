/*
 * Holds the current analytics handler and event listener. Both start as placeholders, and the
 * provider is asked for a callback; when the connector arrives, the binder swaps both in while
 * holding this object's lock.
 */
package app.analytics;

import app.connector.AnalyticsConnector;
import app.eventlog.AnalyticsListener;
import app.eventlog.NullListener;
import app.handlers.AnalyticsHandler;
import app.handlers.NoOpHandler;
import app.integration.LazyHolder;
import app.provider.Provider;

import java.util.ArrayList;

public final class AnalyticsConnectorHolder {
    /**
     * Volatile, so threads that read without locking see the binder's swap.
     */
    public volatile AnalyticsHandler analyticsHandler;
    /**
     * Listeners queued before the connector exists. The binder copies them into the new handler
     * while synchronized on this holder.
     */
    public final ArrayList pendingListeners;
    public volatile AnalyticsListener listenerRef;

    /**
     * The provider must be a LazyHolder, or the cast throws.
     */
    public AnalyticsConnectorHolder(Provider<AnalyticsConnector> provider) {
        NoOpHandler noOpHandler = new NoOpHandler();
        NullListener nullListener = new NullListener(0);
        this.analyticsHandler = noOpHandler;
        this.pendingListeners = new ArrayList();
        this.listenerRef = nullListener;
        ((LazyHolder) provider).whenAvailable(new AnalyticsListenerBinder(this));
    }
}
