/*
 * Overrides nothing, so load events reach only AdListener's defaults; loader only records which
 * NativeAdLoader owns this listener.
 */
package ads;

import com.google.android.gms.ads.AdListener;

/**
 * The ad listener of a {@link NativeAdLoader}'s load; it keeps the SDK's default handling.
 */
public final class NativeAdListener extends AdListener {

    public final NativeAdLoader loader;

    public NativeAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }
}
