/*
 * Wraps one callback per instance; run() casts target and argument according to kind and makes a
 * single call. Kind 0 reports an audio codec error to the player's listeners, and kind 1 runs a
 * computation and records any failure on a completer. Kind 6 resumes a continuation, and kinds 2
 * to 5 and 7 to 9 call static library methods. Any other kind delivers a player message on the
 * calling thread.
 */
package app.platform.compat;

import concurrent.ScheduledFutureTask;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Dk;
import com.inmobi.media.W1_2;
import com.inmobi.media.ci;
import com.inmobi.media.jh;
import com.inmobi.media.l1_2;
import com.ironsource.Fa_2;
import com.ironsource.Nd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.util.Map;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class MessageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MessageTask(int kind, Object target, Object argument) {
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
                Exception error = (Exception) argument;
                playerHolder.owner.listeners.onAudioCodecError(error);
                return;
            }
            // The target is the work to run; the argument is the completer whose owner receives
            // any exception.
            case 1: {
                Runnable computation = (Runnable) target;
                try {
                    computation.run();
                } catch (Exception e) {
                    ((ScheduledFutureTask.Completer) argument).owner.setException(e);
                    // The exception is stored on the completer's owner first and then rethrown, so
                    // the future and the running thread both see it. An Error does not match the
                    // catch and is not recorded.
                    throw e;
                }
                return;
            }
            case 2:
                Dk.a((Dk) target, (String) argument);
                return;
            case 3:
                W1_2.a((W1_2) target, (AdMetaInfo) argument);
                return;
            case 4:
                jh.a((functions.Consumer2) target, (jh) argument);
                return;
            case 5:
                l1_2.b((l1_2) target, (ci) argument);
                return;
            case 6: {
                lang.Unit unit = lang.Unit.INSTANCE;
                coroutines.CancellableContinuation continuation = (coroutines.CancellableContinuation) target;
                dispatch.HandlerDispatcher dispatcher = (dispatch.HandlerDispatcher) argument;
                // Resumes the continuation with Unit, passing along the dispatcher taken from the
                // argument.
                continuation.resumeUndispatched(dispatcher, unit);
                return;
            }
            case 7:
                com.ironsource.A_2.c((com.ironsource.A_2) target, (Map) argument);
                return;
            case 8:
                Fa_2.n((Fa_2) target, (LevelPlayBannerAdViewListener) argument);
                return;
            case 9:
                Nd.h((Nd) target, (IronSourceError) argument);
                return;
            // Reached for kind 10 and any other unlisted kind.
            default: {
                playback.PlayerMessage message = (playback.PlayerMessage) argument;
                ((playback.PlayerInternal) target).getClass();
                try {
                    // Keeps the checked exception reachable for the catch below.
                    if (false) {
                        throw (playback.PlayerException) null;
                    }
                    // Acquires and releases the message's monitor before delivery, so delivery
                    // waits while another thread holds that lock.
                    synchronized (message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        // Placed in finally so the message is marked processed even when the
                        // handler throws.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (playback.PlayerException e2) {
                    common.Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
