/*
 * Wraps one callback per instance; run() switches on kind and casts target and argument to that
 * branch's types. Kinds 0 and 4 report audio or video decoder enablement, with counters, to the
 * player's listener collection. Kind 1 supplies a value once to a lazy holder and hands it to the
 * waiting handler. Kinds 2, 3 and 5 and the default call static library methods.
 */
package app.platform.compat;

import android.content.Context;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.J5_2;
import com.inmobi.media.e2_2;
import com.tenjin.android.store.QueueEvent;
import com.tenjin.android.store.TenjinDatasource;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.LinkedHashMap;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                SessionHolder owner = (SessionHolder) target;
                owner.getClass();
                int constantValue = common.PlayerConstants.constantValue;
                playback.ExoPlayerImpl.PlayerHolder playerHolder = owner.playerHolder;
                int playbackState = playback.ExoPlayerImpl.playbackState;
                playback.ExoPlayerImpl player = playerHolder.owner;
                player.getClass();
                playback.DecoderCounters counters = (playback.DecoderCounters) argument;
                player.listeners.onAudioEnabled(counters);
                return;
            }
            case 1: {
                app.integration.LazyHolder lazyHolder = (app.integration.LazyHolder) target;
                provider.ProvidedValue value = (provider.ProvidedValue) argument;
                // A second provide on the same holder finds a value other than UNSET and throws.
                // Example: a first run with value v stores v and calls the handler with v; a
                // second run then throws IllegalStateException.
                if (lazyHolder.value != app.integration.LazyHolder.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    provider.Deferred.Handler initializer;
                    // The value and the handler are swapped under the holder's lock, so both
                    // change together. Clearing the initializer drops the holder's reference to
                    // it.
                    synchronized (lazyHolder) {
                        initializer = lazyHolder.initializer;
                        lazyHolder.initializer = null;
                        lazyHolder.value = value;
                    }
                    // The handler is called after the lock is released, so any code it runs does
                    // not hold the holder's monitor.
                    initializer.handle(value);
                    return;
                }
            }
            case 2:
                J5_2.a((LinkedHashMap) target, (Context) argument);
                return;
            case 3:
                e2_2.a((e2_2) target, (AdMetaInfo) argument);
                return;
            case 4: {
                video.ReportHolder owner = (video.ReportHolder) target;
                owner.getClass();
                int constantValue = common.PlayerConstants.constantValue;
                playback.ExoPlayerImpl.PlayerHolder playerHolder = owner.playerHolder;
                int playbackState = playback.ExoPlayerImpl.playbackState;
                playback.ExoPlayerImpl player = playerHolder.owner;
                player.getClass();
                playback.DecoderCounters counters = (playback.DecoderCounters) argument;
                player.listeners.onVideoEnabled(counters);
                return;
            }
            case 5:
                UnityAds.f((IUnityAdsInitializationListener) target, (Throwable) argument);
                return;
            // Covers kind 6 and any other unlisted kind.
            default:
                TenjinDatasource.f((TenjinDatasource) target, (QueueEvent) argument);
        }
    }
}
