/*
 * A pair of callbacks, which InterstitialController calls in shown-then-dismissed order.
 */
package ads;

/**
 * Told when an interstitial of an {@link InterstitialController} is shown and when it is closed.
 */
public interface InterstitialListener {
    void onInterstitialShown();

    void onInterstitialDismissed();
}
