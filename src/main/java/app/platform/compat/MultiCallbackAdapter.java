/*
 * One class implementing several unrelated callback interfaces; each interface method casts the
 * stored target to the class it needs and makes one call. Only invoke() reads type, and the other
 * methods rely on the target already being the right class. The second constructor fixes type 10,
 * which invoke() handles in its default branch by reporting the stored error to analytics
 * callbacks.
 */
package app.platform.compat;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ironsource.t6_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

import java.util.concurrent.Executor;

import analytics.AnalyticsCallbacks;
import player.ExoPlayerImpl;
import player.PlaybackState;
import playerapi.PlaybackError;
import playerapi.PlayerContract;
import viewcompat.InsetsSnapshot;

public final class MultiCallbackAdapter implements lazyinit.DeferredValue.ReadyHandler, accessibility.ViewAction,
        components.ComponentCreator, com.ironsource.D_2, viewcompat.InsetsListener, SuccessContinuation,
        mediacommon.ListenerGroup.Event {

    public final int type;
    public final Object target;

    public MultiCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The owner argument is not stored; only the error is kept.
     */
    public MultiCallbackAdapter(AnalyticsCallbacks.EventTime owner, PlaybackError error) {
        this.type = 10;
        this.target = error;
    }

    @Override
    public com.ironsource.A_2 a(com.ironsource.B_2 request, com.ironsource.H_2 handler) {
        return t6_2.b((t6_2) target, request, handler);
    }

    @Override
    public boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) target;
        boolean handled;
        // Returns true and calls c on the view only when m accepts the view and h of it is not 2;
        // otherwise nothing is called and false is returned.
        if (DrawerLayout.m(view) && drawerLayout.h(view) != 2) {
            handled = true;
            drawerLayout.c(view, true);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        return AndroidWebViewContainer.b((AndroidWebViewContainer) target, view, insets);
    }

    @Override
    public void onReady(lazyinit.ValueProvider provider) {
        // The registry is read from the provider only once it is ready, then the target subscriber
        // is registered; the log line is written only when debug logging is enabled for that tag.
        rollouts.RolloutsRegistry rolloutsState = (rollouts.RolloutsRegistry) provider.get();
        rolloutsState.register((crashreport.RolloutsSubscriber) target);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber");
        }
    }

    @Override
    public Object create(components.ComponentLookup injector) {
        // Builds the reporter from the injector: the context, the app instance key, the set of
        // heartbeat consumers, a lazy user agent provider, and the executor registered under the
        // qualified type held in target.
        return new heartbeat.HeartbeatReporter(injector.get(Context.class), injector.get(appcore.AppInstance.class).getKey(),
                injector.setOf(components.QualifiedType.of(heartbeat.HeartbeatConsumer.class)),
                injector.providerOf(useragent.UserAgentSource.class),
                (Executor) injector.get((components.QualifiedType) target));
    }

    @Override
    public void invoke(Object event) {
        switch (type) {
            case 7: {
                // Types 7 to 9 each read one field from the target and pass it to the listener
                // given as the event.
                PlaybackState playbackState = (PlaybackState) target;
                PlayerContract.Listener listener = (PlayerContract.Listener) event;
                listener.onTracksChanged(playbackState.selectorResult.tracks);
                return;
            }
            case 8: {
                ExoPlayerImpl exoPlayer = (ExoPlayerImpl) target;
                ((PlayerContract.Listener) event).onAvailableCommandsChanged(exoPlayer.availableCommands);
                return;
            }
            case 9: {
                ExoPlayerImpl.PlayerHolder playerHolder = (ExoPlayerImpl.PlayerHolder) target;
                ((PlayerContract.Listener) event).onMediaMetadataChanged(playerHolder.outer.mediaMetadata);
                return;
            }
            // Every type other than 7, 8 and 9, including the fixed 10 from the second
            // constructor, reports the target as a player error.
            default: {
                ((AnalyticsCallbacks) event).onPlayerError((PlaybackError) target);
                return;
            }
        }
    }

    @Override
    public Task then(Object configInfo) {
        // Ignores its argument and returns an already completed task holding the target.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.c_2.a_2) target);
    }
}
