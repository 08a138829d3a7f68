package app.platform.compat;

import concurrent.ScheduledFutureTask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.WindowInsets;

import androidx.activity.ComponentActivity;

import com.alreno.lanberix.MainActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.I2_2;
import com.inmobi.media.J5_2;
import com.inmobi.media.W1_2;
import com.inmobi.media.ci;
import com.inmobi.media.e2_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.la_2;
import com.inmobi.media.xc;
import com.ironsource.Ae$a;
import com.ironsource.Fa_2;
import com.ironsource.cb_2;
import com.ironsource.le;
import com.ironsource.mb_2;
import com.ironsource.ng;
import com.ironsource.re;
import com.ironsource.x2_2;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.google.BillingWrapper;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.concurrent.Callable;

/** Runs one of several callbacks, selected by {@code kind}, on {@code target} with {@code argument}. */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(); values above 19 or below 0 fall to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts in each branch are checked only when the task runs, so target and argument must match
     * the types expected for the chosen kind.
     */
    @Override public final void run() {
        switch (kind) {
            case 0: {
                SessionHolder owner = (SessionHolder) target;
                owner.getClass();
                int constantValue = common.PlayerConstants.constantValue;
                playback.ExoPlayerImpl.PlayerHolder playerHolder = owner.playerHolder;
                AudioOutput.TrackConfig config = (AudioOutput.TrackConfig) argument;
                playerHolder.owner.listeners.onAudioTrackInitialized(config);
                return;
            }
            case 1: {
                concurrent.PriorityRunnable priorityRunnable = (concurrent.PriorityRunnable) target;
                // The priority and optional StrictMode policy are applied to the current thread
                // before the wrapped work, so they stay in effect for that thread after the task
                // returns.
                android.os.Process.setThreadPriority(priorityRunnable.priority);
                StrictMode.ThreadPolicy threadPolicy = priorityRunnable.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) argument).run();
                return;
            }
            case 2: {
                Callable computation = (Callable) target;
                futures.ResolvableFuture callback = ((ScheduledFutureTask.Completer) argument).owner;
                // Any Exception from the computation completes the future exceptionally instead of
                // escaping the thread; Errors still propagate.
                try {
                    callback.set(computation.call());
                } catch (Exception ex) {
                    callback.setException(ex);
                }
                return;
            }
            case 3:
                J5_2.b((WindowInsets) target, (Context) argument);
                return;
            case 4:
                W1_2.a((W1_2) target, (InMobiAudio) argument);
                return;
            case 5:
                e2_2.b((e2_2) target, (AdMetaInfo) argument);
                return;
            case 6:
                l1_2.a((l1_2) target, (ci) argument);
                return;
            case 7:
                la_2.b((la_2) target, (AdMetaInfo) argument);
                return;
            case 8:
                xc.a((I2_2) target, (xc) argument);
                return;
            case 9: {
                ((video.VideoRenderer.SinkListener) target).getClass();
                ((video.FrameListener) argument).onFrameRendered();
                return;
            }
            case 10: {
                video.ReportHolder owner = (video.ReportHolder) target;
                playback.DecoderCounters counters = (playback.DecoderCounters) argument;
                owner.getClass();
                // The empty synchronized block acquires and releases the counters' lock, which
                // makes writes made under that lock by other threads visible here.
                synchronized (counters) {}
                playback.ExoPlayerImpl.PlayerHolder playerHolder = owner.playerHolder;
                int constantValue = common.PlayerConstants.constantValue;
                playerHolder.owner.listeners.onVideoDisabled(counters);
                return;
            }
            case 11:
                ((ComponentActivity) target).addObserverForBackInvoker((navigation.BackPressedDispatcher) argument);
                return;
            case 12: {
                MainActivity owner = (MainActivity) target;
                Dialog dialog = (Dialog) argument;
                String str = MainActivity.selectedObjectName;
                owner.getClass();
                // A failure to log or start the store activity is only printed; the dialog is
                // still dismissed below.
                try {
                    MainActivity.analytics.logEvent(null, "main_menu_arplan3d_install");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.roomapp"));
                    owner.startActivity(intent);
                    dialog.dismiss();
                } catch (Exception e) {
                    System.out.println("Could not parse " + e);
                }
                // Runs on both paths, so on success dismiss is called twice.
                dialog.dismiss();
                return;
            }
            case 13:
                Ae$a.b((le) target, (re) argument);
                return;
            case 14:
                Fa_2.f((LevelPlayAdInfo) target, (Fa_2) argument);
                return;
            case 15:
                cb_2.f((cb_2) target, (LevelPlayAdInfo) argument);
                return;
            case 16:
                mb_2.e((mb_2) target, (String) argument);
                return;
            case 17:
                x2_2.O((x2_2) target, (ng) argument);
                return;
            case 18:
                BillingWrapper.f((functions.Consumer2) target, (PurchasesError) argument);
                return;
            case 19:
                UnityAdsImplementation.a((IUnityAdsLoadListener) target, (String) argument);
                return;
            // Every kind not matched above lands here.
            default:
                ShowOperationState.b((ShowOperationState) target, (String) argument);
        }
    }
}
