/*
 * Runs one of five deferred actions chosen by kind, each casting owner, arg0 and arg1 to the types
 * that action needs. Kind 0 forwards an id result to Ok.b, 1 tells an event dispatcher that data
 * changed, 2 starts an id task and routes its outcome into a TaskCompletionSource, 3 sends a
 * report through the player engine's reporter, and any other kind starts LevelPlay setup through
 * vb.d. The captures are final, so each run of one instance repeats the same call.
 */
package app.callbacks;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.Ok;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.vb;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.api.ApiRequest;
import app.continuations.SourceForwarder;
import app.engine.PlayerEngine;
import app.engine.ReportDetails;
import app.ids.IdTaskSupplier;
import app.media.EventDispatcher;
import app.media.MediaData;
import app.player.ReportHolder;
import app.remote.RemoteStatus;

/**
 * Runnable that calls one of several methods with up to three reference captures: {@link #owner},
 * {@link #arg0}, {@link #arg1}. Which slots are used varies per kind - see the per-case bodies.
 */
public final class MultiArgRunnable implements Runnable {
    /**
     * Values 0 to 3 pick their own branch; any other value falls to the LevelPlay branch.
     */
    public final int kind;
    public final Object owner;
    public final Object arg0;
    public final Object arg1;

    public MultiArgRunnable(Object owner, Object arg0, Object arg1, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                JSONObject jsonObject = (JSONObject) arg0;
                Error error = (Error) arg1;
                Ok.b((InMobiUnifiedIdInterface) owner, jsonObject, error);
                break;
            }
            case 1: {
                EventDispatcher.ListenerEntry this_ = (EventDispatcher.ListenerEntry) owner;
                // The listener entry supplies its index and sourceId, and arg1 supplies the data
                // passed with them.
                int staticId = this_.index;
                MediaData state = (MediaData) arg1;
                ((EventDispatcher) arg0).notifyDataChanged(staticId, this_.sourceId, state);
                break;
            }
            case 2: {
                IdTaskSupplier this_1 = (IdTaskSupplier) owner;
                Executor executor = (Executor) arg0;
                TaskCompletionSource fetchTask = (TaskCompletionSource) arg1;
                // When call() succeeds, the forwarder is chained to its Task on the given
                // executor; if call() throws, the exception is set on fetchTask so its Task
                // completes with that failure instead of staying unset.
                try {
                    ((Task) this_1.call()).continueWith(executor, new SourceForwarder(fetchTask, 1));
                } catch (Exception e) {
                    fetchTask.setException(e);
                }
                break;
            }
            case 3: {
                ReportHolder this_2 = (ReportHolder) owner;
                int code = RemoteStatus.code;
                PlayerEngine.Listener listener = this_2.listener;
                int flags = PlayerEngine.flags;
                // The engine is reached through the owner's listener, whose enclosing instance
                // holds the reporter.
                PlayerEngine engine = listener.this$0;
                engine.reporter.report((ApiRequest) arg0, (ReportDetails) arg1);
                break;
            }
            default: {
                LevelPlayInitRequest request = (LevelPlayInitRequest) arg0;
                Context context = (Context) owner;
                LevelPlayInitListener initListener = (LevelPlayInitListener) arg1;
                vb.d(context, request, initListener);
            }
        }
    }
}
