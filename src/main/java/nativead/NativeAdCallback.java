/*
 * A load listener for NativeAdLoader that stores each new ad on the loader and, when the loader
 * has a callback, turns the ad into a ready NativeAdView for the splash screen. It inflates
 * native_ad without a parent, fills the icon, headline, body, media and call to action from the
 * ad, registers each filled view, and then attaches the ad. The hand-off is two fields on
 * StartScreenNative: the static nativeView, and navigate_on_end on the splash instance.
 */
package nativead;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alreno.lanberix.R;
import com.alreno.lanberix.help_activities.StartScreenNative;

import ads.NativeAdLoader;
import handlers.AdsCallback;

/**
 * Keeps the loaded native ad in its loader and, when the loader has a callback, binds the ad
 * into R.layout.native_ad, publishes that view as StartScreenNative.nativeView and makes the
 * splash open NativeInter when its video ends.
 */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {

    /**
     * The same loader instance StartScreenNative holds; the ad stored on it here is the one read
     * back below.
     */
    public final NativeAdLoader loader;

    public NativeAdCallback(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader nativeAdLoader = this.loader;
        // Stored before the callback check, so the loader keeps the ad even when there is no
        // callback.
        nativeAdLoader.nativeAd = nativeAd;
        AdsCallback callback = nativeAdLoader.callback;
        // Without a callback, nothing is inflated and neither splash field changes.
        if (callback != null) {
            // The loader was created with the splash as its context.
            StartScreenNative startScreenNative = (StartScreenNative) nativeAdLoader.context;
            LayoutInflater from = LayoutInflater.from(startScreenNative);
            // Inflated with a null parent, so the XML root's layout params are not applied until
            // the view is added to a container.
            NativeAdView nativeAdView = (NativeAdView) from.inflate(R.layout.native_ad, (ViewGroup) null, false);
            // The ad drawn is the one held by the activity's loader, not the argument. When it is
            // null, the empty layout is still published.
            NativeAd currentAd = startScreenNative.nativeAdLoader.nativeAd;
            if (currentAd != null) {
                // Each asset is bound only when present, and only then registered with the ad
                // view.
                if (currentAd.getIcon() != null && currentAd.getIcon().getDrawable() != null) {
                    ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.icon);
                    imageView.setImageDrawable(currentAd.getIcon().getDrawable());
                    nativeAdView.setIconView(imageView);
                }
                if (currentAd.getHeadline() != null) {
                    TextView textView = (TextView) nativeAdView.findViewById(R.id.title);
                    textView.setText(currentAd.getHeadline());
                    nativeAdView.setHeadlineView(textView);
                }
                // The caption view is looked up even when the body is absent, but it is registered
                // only when text is set.
                TextView textView2 = (TextView) nativeAdView.findViewById(R.id.caption);
                if (currentAd.getBody() != null) {
                    textView2.setText(currentAd.getBody());
                    nativeAdView.setBodyView(textView2);
                }
                // The media slot is optional in the layout; when the lookup returns null, media
                // handling is skipped entirely.
                MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.image);
                if (mediaView != null) {
                    if (currentAd.getMediaContent() != null) {
                        // CENTER_INSIDE scales the image down to fit without cropping and never
                        // enlarges it.
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        nativeAdView.setMediaView(mediaView);
                    } else {
                        // 8 is View.GONE, so without media content the image slot takes no space.
                        mediaView.setVisibility(8);
                    }
                }
                // The call-to-action view is also optional; when it is absent, no call-to-action
                // view is registered.
                TextView textView3 = (TextView) nativeAdView.findViewById(R.id.cta);
                if (textView3 != null) {
                    // Missing call-to-action text falls back to the watch string; the button is
                    // registered either way.
                    if (currentAd.getCallToAction() != null) {
                        textView3.setText(currentAd.getCallToAction());
                    } else {
                        textView3.setText(R.string.watch);
                    }
                    nativeAdView.setCallToActionView(textView3);
                }
                // Attached last, after every asset view is registered.
                nativeAdView.setNativeAd(currentAd);
            }
            // Publishes the inflated root and sets navigate_on_end whether or not an ad was bound.
            StartScreenNative.nativeView = nativeAdView;
            // Set only after nativeView has been assigned, so the view is already in place when
            // the flag becomes true.
            startScreenNative.navigate_on_end = true;
        }
    }
}
