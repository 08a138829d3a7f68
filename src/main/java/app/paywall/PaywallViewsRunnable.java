/*
 * Acts only for kind 5: it hides the loading view, shows the content, and makes the close button
 * enabled and fully opaque. Other kinds do nothing.
 */
package app.paywall;

import android.view.View;

/**
 * Kind 5: the paywall's state when no offering could be loaded: the loading view goes, the content
 * stays, the packages stay hidden and disabled, and the close button is shown and enabled.
 */
public final class PaywallViewsRunnable implements Runnable {
    public final PaywallViews views;
    public final int kind;

    public PaywallViewsRunnable(PaywallViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            views.loadingView.setVisibility(View.GONE);
            views.contentView.setVisibility(View.VISIBLE);
            views.closeButton.setEnabled(true);
            // Full opacity, whatever alpha the button had before.
            views.closeButton.setAlpha(1f);
        }
    }
}
