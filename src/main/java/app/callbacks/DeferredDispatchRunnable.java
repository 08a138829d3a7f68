/*
 * Runnable that stores four untyped values and, when run, casts them to the parameter types of one
 * of two static helpers chosen by kind. The values are kept exactly as passed, so the caller must
 * match them to the case.
 */
package app.callbacks;

import com.inmobi.media.Di;
import com.inmobi.media.ci;
import com.inmobi.media.ji;
import com.inmobi.media.ki;
import com.inmobi.media.ko;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

/**
 * Runnable with four captured values that dispatches on its kind:
 * kind 0 calls [ji.b], any other kind calls [IronSourceNativeAdAdapter.a].
 */
public final class DeferredDispatchRunnable implements Runnable {
    /**
     * 0 selects ji.b; any other value, negative included, selects the native-ad adapter branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public DeferredDispatchRunnable(
        Object first,
        Object second,
        Object third,
        Object fourth,
        int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                // Kind 0 expects first ko, second Di, third ki and fourth ci; a mismatch throws
                // ClassCastException when run, not at construction.
                final ki response = (ki) this.third;
                final ci envData = (ci) this.fourth;
                ji.b((ko) this.first, (Di) this.second, response, envData);
            }
            default -> {
                // Other kinds expect first the adapter, second a JSONObject, third a
                // NativeAdSmashListener and fourth a String.
                final NativeAdSmashListener listener = (NativeAdSmashListener) this.third;
                final String config = (String) this.fourth;
                IronSourceNativeAdAdapter.a(
                    (IronSourceNativeAdAdapter) this.first,
                    (JSONObject) this.second,
                    listener,
                    config
                );
            }
        }
    }
}
