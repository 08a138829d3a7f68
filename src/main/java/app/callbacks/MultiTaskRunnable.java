/*
 * Runs one of three deferred calls chosen by kind, casting up to four captured objects. Kind 0
 * hands ad objects to ji.a, kind 1 hands a context, listener, endpoint and JSON object to
 * InMobiSdk.a, and any other kind reports a load event to the event dispatcher of a source list.
 * The captures are final and set once, so each run repeats the same call.
 */
package app.callbacks;

import android.content.Context;
import android.util.Pair;

import com.inmobi.media.Di;
import com.inmobi.media.ci;
import com.inmobi.media.ji;
import com.inmobi.media.ki;
import com.inmobi.media.ko;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

import app.engine.SourceList;
import app.media.EventDispatcher;
import app.media.LoadInfo;
import app.media.MediaData;
import app.media.Source;

/**
 * Runnable that calls one of several methods with up to four reference captures: {@link #owner},
 * {@link #arg0}, {@link #arg1}, {@link #arg2}. Which slots are used varies per kind - see the per-case bodies.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public MultiTaskRunnable(Object owner, Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @SuppressWarnings({"unchecked", "SameReturnValue", "SameParameterValue"})
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ki adConfig = (ki) arg1;
                ci adTracker = (ci) arg2;
                ji.a((ko) owner, (Di) arg0, adConfig, adTracker);
                break;
            }
            case 1: {
                String endPoint = (String) arg1;
                JSONObject connectorType = (JSONObject) arg2;
                InMobiSdk.a((Context) owner, (SdkInitializationListener) arg0, endPoint, connectorType);
                break;
            }
            default: {
                // The dispatcher is reached through the forwarding listener's enclosing
                // SourceList.
                EventDispatcher eventDispatcher = ((SourceList.ForwardingListener) owner).this$0.eventDispatcher;
                // arg0 must be a Pair whose first is an Integer and whose second is a Source.Id;
                // any other content fails with ClassCastException.
                Pair pair = (Pair) arg0;
                eventDispatcher.notifyLoad(
                        (Integer) pair.first,
                        (Source.Id) pair.second,
                        (LoadInfo) arg1,
                        (MediaData) arg2);
            }
        }
    }
}
