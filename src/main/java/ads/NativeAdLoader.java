/*
 * Plain state holder for one native ad unit. The constructor fixes the context, unit id and
 * display callback. The error handler, callback, current ad and cache contents are filled in later
 * by other code.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import display.AdsDisplayCallback;
import errors.ErrorHandler;
import handlers.AdsCallback;

/**
 * One native ad unit: what it loads with, the last ad loaded into {@link #nativeAd}, and the
 * cache of ads that is released when the splash ends.
 */
public final class NativeAdLoader {

    public final Context context;
    public final String adUnitId;
    public final AdsDisplayCallback displayCallback;
    /**
     * These start null, and nothing in this class assigns them.
     */
    public ErrorHandler errorHandler;
    public AdsCallback callback;
    /** The last ad loaded, or null while none has loaded. */
    public NativeAd nativeAd;
    /**
     * Created together with the loader, so each loader owns its own cache.
     */
    public final AdCache adCache = new AdCache();

    public NativeAdLoader(Context context, String adUnitId, AdsDisplayCallback displayCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.displayCallback = displayCallback;
    }

    /** Ads kept for release, as a list and by key. */
    public static final class AdCache {
        /**
         * The list and the map are independent collections; adding an ad to one does not add it to
         * the other.
         */
        public final ArrayList<NativeAd> ads = new ArrayList<>();
        public final Map<String, NativeAd> adMap = new HashMap<>();
    }
}
