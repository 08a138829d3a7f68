/*
 * One binder class serves eight callback roles, and each one casts the owner given at construction
 * to the type that role needs. onAnalyticsAvailable registers a message relay with the analytics
 * connector and moves queued listeners into a new handler. onNativeAdLoaded stores a loaded native
 * ad and builds its view for the start screen. The other roles forward to the owner or to a static
 * helper.
 */
package app.analytics;

import app.adcallbacks.ViewCallback;
import app.ads.NativeAdLoader;
import app.binding.NativeAdBinding;
import app.bindingutil.BinderHolder;
import app.bridge.ListenerBridge;
import app.connector.AnalyticsConnector;
import app.consumer.EventConsumer;
import app.eventdata.Event;
import app.eventlog.TimedListener;
import app.handlers.PendingListener;
import app.logging.Logger;
import app.measure.MeasurementVisualizer;
import app.provider.ProvidedValue;
import app.provider.Provider;
import app.subscription.Subscriber;

import ui.viewinterop.OnApplyWindowInsetsListener;
import ui.viewinterop.RegistrationToken;
import ui.viewinterop.WindowInsetsCompat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreenNative;
import com.ironsource.e7_2;
import com.ironsource.k4_2;
import com.ironsource.sdk.controller.v_2;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import color.TransformParams;
import color.ValueTransform;

public final class AnalyticsListenerBinder implements Provider.SessionListener, Continuation, NativeAd.OnNativeAdLoadedListener, IUnityAdsTokenListener, OnApplyWindowInsetsListener, k4_2.d_2, EventConsumer, ValueTransform {
    /**
     * Shared target for every role. Using a role that does not match its type fails the cast.
     */
    public final Object owner;

    public AnalyticsListenerBinder(Object obj) {
        this.owner = obj;
    }

    /**
     * Every item received must be an Event; it passes straight to the subscriber listener.
     */
    @Override // app.consumer.EventConsumer
    public void accept(Object obj) {
        ((Subscriber.Listener) this.owner).onEvent((Event) obj);
    }

    @Override // color.ValueTransform
    public double transformValue(double d) {
        // This is the same piecewise curve as the adapter's, plus powerOffset on the curved branch
        // and linearOffset on the linear one. Example: scale 1, offset 0, exponent 2, powerOffset
        // 1, threshold 0.5 and d 2 give 2^2 + 1 = 5.
        TransformParams transformParams = (TransformParams) this.owner;
        double scale = transformParams.scale;
        if (d >= transformParams.threshold) {
            return Math.pow((scale * d) + transformParams.offset, transformParams.exponent) + transformParams.powerOffset;
        }
        return (d * transformParams.linearSlope) + transformParams.linearOffset;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.owner;
        // The ad is stored before the callback check, so it is kept even when no callback is
        // attached; in that case no view is built.
        nativeAdLoader.nativeAd = nativeAd;
        ViewCallback viewCallback = nativeAdLoader.callback;
        if (viewCallback != null) {
            View currentView = StartScreenNative.nativeView;
            StartScreenNative startScreenNative = (StartScreenNative) viewCallback.activity;
            startScreenNative.getClass();
            // Inflates the native_ad layout without attaching it to a parent, then wraps it in a
            // binding through the shared mapper.
            LayoutInflater from = LayoutInflater.from(startScreenNative);
            int bindingFlags = NativeAdBinding.bindingFlags;
            DataBinderMapperImpl dataBinderMapperImpl = BinderHolder.mapper;
            NativeAdBinding nativeAdBinding = (NativeAdBinding) BinderHolder.mapper.b(null, from.inflate(R.layout.native_ad, (ViewGroup) null, false));
            // The ad is read back through the activity's own loader, not from the parameter. Asset
            // views are filled only if that loader holds an ad.
            NativeAd currentAd = startScreenNative.nativeAdLoader.nativeAd;
            if (currentAd != null) {
                NativeAdView nativeAdView = nativeAdBinding.adView;
                // Each asset view is filled and bound to the ad view only when the ad supplies
                // that asset.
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
                // The caption view is looked up every time, but it stays unbound when the ad has
                // no body.
                TextView textView2 = (TextView) nativeAdView.findViewById(R.id.caption);
                if (currentAd.getBody() != null) {
                    textView2.setText(currentAd.getBody());
                    nativeAdView.setBodyView(textView2);
                }
                MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.image);
                // If there is media content, the media view is scaled center-inside and
                // registered. Otherwise it is hidden with visibility 8, which is View.GONE.
                if (mediaView != null) {
                    if (currentAd.getMediaContent() != null) {
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        nativeAdView.setMediaView(mediaView);
                    } else {
                        mediaView.setVisibility(8);
                    }
                }
                TextView textView3 = (TextView) nativeAdView.findViewById(R.id.cta);
                if (textView3 != null) {
                    if (currentAd.getCallToAction() != null) {
                        textView3.setText(currentAd.getCallToAction());
                    } else {
                        // With no call to action, the text falls back to the watch string
                        // resource. The view is registered in both cases.
                        textView3.setText(R.string.watch);
                    }
                    nativeAdView.setCallToActionView(textView3);
                }
                // The ad is attached last, once every asset view is already in place.
                nativeAdView.setNativeAd(currentAd);
            }
            // The new root replaces the static nativeView even when there was no ad, which leaves
            // an unfilled layout. The activity's navigateOnEnd flag is then raised.
            StartScreenNative.nativeView = nativeAdBinding.root;
            startScreenNative.navigateOnEnd = true;
        }
    }

    @Override // com.unity3d.ads.IUnityAdsTokenListener
    public void onUnityAdsTokenReady(String str) {
        // Passes the token on to UnityMediationAdapter, together with the signal callbacks held as
        // owner.
        UnityMediationAdapter.a((SignalCallbacks) this.owner, str);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Copies the task outcome into the owner's source with trySet*, so a source that is
        // already complete stays unchanged. A cancelled task with no exception sets nothing.
        boolean isSuccessful = task.isSuccessful();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.owner;
        if (isSuccessful) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
            return null;
        }
        return null;
    }

    @Override // ui.viewinterop.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Inset handling is left to a static helper that receives the owner.
        return Dimensions.applyWindowInsets((Dimensions) this.owner, view, windowInsetsCompat);
    }

    @Override // com.ironsource.k4_2.d_2
    public void a(e7_2 controllerState) {
        // Passes the controller state to v_2's static method, together with the owner.
        v_2.a((v_2) this.owner, controllerState);
    }

    @Override // app.provider.Provider.SessionListener
    public void onAnalyticsAvailable(ProvidedValue providedValue) {
        AnalyticsConnectorHolder analyticsConnectorHolder = (AnalyticsConnectorHolder) this.owner;
        analyticsConnectorHolder.getClass();
        Logger logger = Logger.instance;
        logger.info("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) providedValue.get();
        // This bridge over the connector becomes the target of the timed listener, but only if
        // registration succeeds.
        ListenerBridge listenerBridge = new ListenerBridge(analyticsConnector, 1);
        AnalyticsMessageRelay analyticsMessageRelay = new AnalyticsMessageRelay();
        // Registration first tries the origin "clx". If that returns null it tries "crash", and
        // success there only logs a warning that suggests an SDK update.
        RegistrationToken registerListener = analyticsConnector.registerListener("clx", analyticsMessageRelay);
        if (registerListener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registerListener = analyticsConnector.registerListener("crash", analyticsMessageRelay);
            if (registerListener != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // If both attempts return null, the slot is taken and the holder keeps its placeholders.
        if (registerListener != null) {
            logger.info("Registered Firebase Analytics listener.");
            MeasurementVisualizer measurementVisualizer = new MeasurementVisualizer(1);
            TimedListener timedListener = new TimedListener(listenerBridge, TimeUnit.MILLISECONDS);
            // The drain of pendingListeners and all four assignments happen under the holder's
            // lock. Code that also locks the holder never sees a half-finished swap.
            synchronized (analyticsConnectorHolder) {
                Iterator iterator = analyticsConnectorHolder.pendingListeners.iterator();
                while (iterator.hasNext()) {
                    measurementVisualizer.addListener((PendingListener) iterator.next());
                }
                // The relay's listener slot gets the handler and its holder slot gets the timed
                // listener. onMessageReceived picks between these two slots.
                analyticsMessageRelay.listener = measurementVisualizer;
                analyticsMessageRelay.holder = timedListener;
                analyticsConnectorHolder.analyticsHandler = measurementVisualizer;
                analyticsConnectorHolder.listenerRef = timedListener;
            }
            return;
        }
        logger.warning("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }
}
