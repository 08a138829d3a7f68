/*
 * Wraps one callback that takes a single value: run() switches on kind, casts target and argument
 * to that branch's types and makes one call. Kinds 0 and 5 reach the player's listener collection
 * through a holder, reporting an audio sink error or a released video decoder. Kind 4 reports a
 * dropped frame, and kinds 1 to 3 and 6 to 11 call static library methods with the target first.
 * Any other kind applies translations to a content view, and nothing is kept between runs.
 */
package app.platform.compat;

import android.util.LongSparseArray;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Dk;
import com.inmobi.media.W1_2;
import com.inmobi.media.va_2;
import com.ironsource.Ae$a;
import com.ironsource.ab_2;
import com.ironsource.mb_2;
import com.ironsource.ne;
import com.ironsource.ob_2;
import com.ironsource.re;
import com.ironsource.vb;
import com.revenuecat.purchases.common.Dispatcher;
import com.tenjin.android.store.QueueEvent;
import com.tenjin.android.store.TenjinDatasource;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.HashMap;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        Object value = argument;
        Object owner = target;
        switch (kind) {
            case 0: {
                SessionHolder sessionHolder = (SessionHolder) owner;
                // getClass() serves only as a null check, so a null target throws
                // NullPointerException here.
                sessionHolder.getClass();
                int constantValue = common.PlayerConstants.constantValue;
                playback.ExoPlayerImpl.PlayerHolder playerHolder = sessionHolder.playerHolder;
                Exception error = (Exception) value;
                // The chain from holder to player holder to player to listeners must be fully set;
                // a null link throws NullPointerException.
                playerHolder.owner.listeners.onAudioSinkError(error);
                return;
            }
            case 1:
                Dk.a((Dk) owner, (HashMap) value);
                return;
            case 2:
                W1_2.b((W1_2) owner, (AdMetaInfo) value);
                return;
            case 3:
                va_2.c((va_2) owner, (String) value);
                return;
            // The target is only null-checked. The frame-drop event goes to the listener passed as
            // argument, not to the target.
            case 4: {
                ((video.VideoRenderer.SinkListener) owner).getClass();
                ((video.FrameListener) value).onFrameDropped();
                return;
            }
            case 5: {
                video.ReportHolder reportHolder = (video.ReportHolder) owner;
                reportHolder.getClass();
                int constantValue = common.PlayerConstants.constantValue;
                reportHolder.playerHolder.owner.listeners.onVideoDecoderReleased((String) value);
                return;
            }
            case 6:
                Ae$a.c((re) owner, (ne) value);
                return;
            case 7:
                mb_2.k((mb_2) owner, (ob_2) value);
                return;
            case 8:
                vb.c((LevelPlayInitListener) owner, (ab_2) value);
                return;
            case 9:
                // Here the target is the Runnable and the argument is the dispatcher.
                Dispatcher.b((Runnable) owner, (Dispatcher) value);
                return;
            case 10:
                TenjinDatasource.d((TenjinDatasource) owner, (QueueEvent) value);
                return;
            case 11:
                ShowOperationState.d((ShowOperationState) owner, (UnityAds.UnityAdsShowCompletionState) value);
                return;
            // Covers kind 12 and any value outside 0 to 11. A mistyped kind lands here and fails
            // with ClassCastException unless the target is a content view.
            default:
                platform.ContentView.TranslationCallbacks.applyTranslations((platform.ContentView) owner, (LongSparseArray) value);
        }
    }
}
