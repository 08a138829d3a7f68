/*
 * Each method of this adapter casts the one delegate passed to the constructor to the type its own
 * interface needs. An instance therefore works only through the role that matches its delegate,
 * and any other role fails with a ClassCastException. In the SuccessContinuation role, a
 * ConfigStore's fetched and active sources are loaded in parallel. Once both finish, the two tasks
 * go to a ConfigActivation that runs on the store's executor.
 */
package app.analytics;

import app.config.ConfigActivation;
import app.config.ConfigStore;
import app.eventlog.AnalyticsListener;
import app.webbridge.BridgeCallback;
import app.webbridge.BridgeHandler;
import app.webbridge.BridgeMessage;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.ads.mediation.unity.UnityMediationAdapter;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

import color.TransformParams;
import color.ValueTransform;

public final class AnalyticsCallbackAdapter implements AnalyticsListener, Continuation, IUnityAdsTokenListener, BridgeHandler.Listener, SuccessContinuation, ValueTransform {
    /**
     * Untyped target whose runtime type decides which interface method may be called.
     */
    public final Object delegate;

    public AnalyticsCallbackAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override // color.ValueTransform
    public final double transformValue(double d) {
        TransformParams transformParams = (TransformParams) this.delegate;
        // This is a piecewise curve: at or above threshold it is (scale*d + offset)^exponent, and
        // below it the line d*linearSlope. Example: with threshold 0.04 and linearSlope 2, d =
        // 0.01 takes the linear branch and gives 0.02.
        if (d >= transformParams.threshold) {
            return Math.pow((transformParams.scale * d) + transformParams.offset, transformParams.exponent);
        }
        return d * transformParams.linearSlope;
    }

    @Override // app.webbridge.BridgeHandler.Listener
    public final void onPostMessage(WebView webView, BridgeMessage bridgeMessage, Uri uri, boolean isMainFrame, BridgeCallback bridgeCallback) throws IllegalAccessException, InvocationTargetException, JSONException {
        ((WebViewBridgeInterface) this.delegate).onHandleCallback(webView, bridgeMessage, uri, isMainFrame, bridgeCallback);
    }

    @Override // com.unity3d.ads.IUnityAdsTokenListener
    public final void onUnityAdsTokenReady(String str) {
        // The token goes on unchanged to UnityMediationAdapter, together with the signal callbacks
        // held as delegate.
        UnityMediationAdapter.b((SignalCallbacks) this.delegate, str);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Slot 0 holds the fetched load and slot 1 the active load. ConfigActivation gets the same
        // two tasks directly, so the array only feeds whenAllComplete.
        Task[] tasks = new Task[2];
        ConfigStore configStore = (ConfigStore) this.delegate;
        Task fetchedTask = tasks[0] = configStore.fetchedSource.load();
        Task activeTask = tasks[1] = configStore.activeSource.load();
        // whenAllComplete completes once both loads finish, whether they succeed or fail. A
        // failure in either load therefore still reaches ConfigActivation inside its task.
        Task allComplete = Tasks.whenAllComplete(tasks);
        ConfigActivation configActivation = new ConfigActivation(configStore, fetchedTask, activeTask);
        // The activation step runs on the store's executor, not on the thread that finished the
        // loads.
        return allComplete.continueWithTask(configStore.executor, configActivation);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Copies the task's outcome into the delegate source. trySet* leaves a source that is
        // already complete as it is, instead of throwing.
        boolean isSuccessful = task.isSuccessful();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.delegate;
        if (isSuccessful) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
            return null;
        }
        // A task that neither succeeded nor holds an exception, such as a cancelled one, leaves
        // the source unset.
        return null;
    }

    /**
     * listenerRef is read on each call, so bundles reach whatever listener the holder publishes at
     * that moment. That is the constructor's placeholder until the connector binds.
     */
    @Override // app.eventlog.AnalyticsListener
    public final void forwardBundle(Bundle bundle) {
        ((AnalyticsConnectorHolder) this.delegate).listenerRef.forwardBundle(bundle);
    }
}
