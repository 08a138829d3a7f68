/*
 * Runnable that carries an integer type and two untyped arguments and, when run, casts the
 * arguments to what that type expects and makes one call with them. Posting it to a Handler moves
 * the call onto that handler's thread; AudioTrackReleaseTask posts type 0 here. Any type outside 0
 * to 13 falls into the default branch, which treats the pair as a font callback and a Typeface.
 */
package app.platform.compat;

import android.graphics.Typeface;
import android.os.Handler;

import com.android.billingclient.api.BillingResult;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Dk;
import com.inmobi.media.V1_2;
import com.inmobi.media.ci;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.Fa_2;
import com.ironsource.Rd;
import com.ironsource.mb_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.o6_2;
import com.ironsource.w9_2;
import com.ironsource.y9_2;
import com.revenuecat.purchases.google.BillingWrapper;
import com.unity3d.mediation.LevelPlayAdInfo;

import extractor.SeekMap;
import fonts.FontLoader;
import functions.Supplier;
import mediacommon.SizeProvider;
import sizing.SizeCallback;
import source.LoadingPeriod;

public final class DeferredCallback implements Runnable {

    /**
     * Selects the branch in run(); a type that does not match the argument classes fails with a
     * ClassCastException only when run.
     */
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public DeferredCallback(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        switch (type) {
            // A second hop: from the release handler's thread the notification is posted again, as
            // ActionTask type 0, to the event dispatcher's own handler, and it is dropped when
            // that dispatcher has no handler.
            case 0: {
                AudioSink.TrackConfig callback = (AudioSink.TrackConfig) arg2;
                AudioEventDispatcher eventDispatcher = ((AudioRenderer.SinkListener) arg1).outer.eventDispatcher;
                Handler handler = eventDispatcher.handler;
                if (handler != null)
                    handler.post(new ActionTask(0, eventDispatcher, callback));
                return;
            }
            case 1: {
                InMobiBanner.a((InMobiBanner) arg1, (Supplier) arg2);
                return;
            }
            case 2: {
                Dk.a((Dk) arg1, (V1_2) arg2);
                return;
            }
            case 3: {
                ci.d((ci) arg1, (String) arg2);
                return;
            }
            case 4: {
                InMobiSdk.b((SdkInitializationListener) arg1, (String) arg2);
                return;
            }
            case 5: {
                LoadingPeriod decoder = (LoadingPeriod) arg1;
                SeekMap timeline = (SeekMap) arg2;
                // A source with stream headers gets an unseekable map with the sentinel duration
                // instead of the extracted map.
                decoder.seekMap = (decoder.streamHeaders == null) ? timeline
                        : new SeekMap.Unseekable(-9223372036854775807L);
                decoder.durationUs = timeline.getDurationUs();
                // Live only when the length is unknown and the map reports the sentinel duration;
                // an unknown length with a real duration gives live false and dataType 1, while an
                // unknown length with the sentinel gives live true and dataType 7.
                boolean z = !decoder.lengthKnown && timeline.getDurationUs() == -9223372036854775807L;
                decoder.live = z;
                int mediaItemTransitionReason = z ? 7 : 1;
                decoder.dataType = mediaItemTransitionReason;
                // Once prepared, the new duration and seekability are reported to the listener;
                // before that, the new map may let preparation complete.
                if (decoder.prepared) {
                    decoder.listener.onSourceInfoRefreshed(decoder.durationUs, timeline.isSeekable(), decoder.live);
                } else {
                    decoder.maybeFinishPrepare();
                }
                return;
            }
            case 6: {
                Fa_2.o((LevelPlayAdInfo) arg1, (Fa_2) arg2);
                return;
            }
            case 7: {
                Rd.c((Rd) arg1, (IronSourceError) arg2);
                return;
            }
            case 8: {
                mb_2.j((mb_2) arg1, (LevelPlayAdInfo) arg2);
                return;
            }
            case 9: {
                o6_2.b((o6_2) arg1, (LevelPlayAdInfo) arg2);
                return;
            }
            case 10: {
                w9_2.g((w9_2) arg1, (IronSourceError) arg2);
                return;
            }
            case 11: {
                y9_2.c((y9_2) arg1, (IronSourceError) arg2);
                return;
            }
            case 12: {
                BillingWrapper.c((BillingResult) arg1, (BillingWrapper) arg2);
                return;
            }
            case 13: {
                int size = ((SizeProvider) arg1).getSize();
                ((SizeCallback) arg2).onSize(size);
                return;
            }
            // Catches every type not listed above, so an unexpected type is handled as a font
            // result.
            default: {
                Typeface font = (Typeface) arg2;
                ((FontLoader.FontCallback) arg1).onFontRetrieved(font);
            }
        }
    }
}
