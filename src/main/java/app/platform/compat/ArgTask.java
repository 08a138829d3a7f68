/*
 * Holds a kind code, a target and two values; run() casts them to the types the chosen branch
 * needs and forwards them in one call. Kind 0 sends an audio input format change, paired with a
 * reuse evaluation, to the player's listener collection. Kinds 1 to 4 each hand the values to a
 * static method of a library class. Every other kind, negative ones included, takes the default
 * branch. A value of the wrong type fails with ClassCastException when run() executes, not when
 * the task is built.
 */
package app.platform.compat;

import android.app.Application;

import com.ironsource.Z8_2;
import com.ironsource.e2_2;
import com.ironsource.l5_2;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.ne;
import com.ironsource.vb$a;
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayInitListener;

import java.util.List;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with two arguments. */
public final class ArgTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Kind comes last here, after the three values, unlike the other task classes, whose
     * constructors take it first.
     */
    public ArgTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override public final void run() {
        Object value = argument;
        Object owner = target;
        // This local shadows the field, so from here on "argument" holds the extra value and the
        // field's argument sits in "value". For kind 0, the format therefore comes from the
        // argument field and the reuse evaluation comes from extra.
        Object argument = extra;
        switch (kind) {
            case 0: {
                SessionHolder sessionHolder = (SessionHolder) owner;
                // getClass() serves only as a null check: a null target throws
                // NullPointerException here.
                sessionHolder.getClass();
                int constantValue = common.PlayerConstants.constantValue;
                playback.ExoPlayerImpl.PlayerHolder playerHolder = sessionHolder.playerHolder;
                int playbackState = playback.ExoPlayerImpl.playbackState;
                playback.ExoPlayerImpl player = playerHolder.owner;
                player.getClass();
                player.listeners.onAudioInputFormatChanged((media.TrackFormat) value, (playback.ReuseEvaluation) argument);
                return;
            }
            case 1: {
                functions.Consumer2 consumer = (functions.Consumer2) argument;
                GoogleDeviceIdentifiersFetcher.a((GoogleDeviceIdentifiersFetcher) owner, (Application) value, consumer);
                return;
            }
            case 2: {
                Throwable ex = (Throwable) argument;
                UnityAds.c((IUnityAdsLoadListener) owner, (String) value, ex);
                return;
            }
            case 3: {
                Z8_2 impressionData = (Z8_2) argument;
                e2_2.b((e2_2) owner, (ImpressionDataListener) value, impressionData);
                return;
            }
            case 4: {
                List list = (List) argument;
                com.ironsource.mediationsdk.c_2.f((AbstractAdapter) owner, (String) value, list);
                return;
            }
            // Reached for kind 5 and for any kind not listed above.
            default: {
                ne initResult = (ne) argument;
                vb$a.b((LevelPlayInitListener) owner, (l5_2) value, initResult);
            }
        }
    }
}
