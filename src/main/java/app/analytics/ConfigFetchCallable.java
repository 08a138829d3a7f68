/*
 * When enabled, schedules a fetch for the session on the session's own executor; when disabled,
 * does nothing. call returns null in both cases, so its result does not report whether the fetch
 * finished.
 */
package app.analytics;

import app.callbacks.MultiArgRunnable;
import app.identity.ExecutorHolder;
import app.identity.FetchTask;
import app.identity.Session2;
import app.settings.ConfigCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ConfigFetchCallable implements Callable {
    public final boolean enabled;
    public final ConfigCallback callback;
    public final Session2 request;

    public ConfigFetchCallable(boolean enabled, Session2 session2, ConfigCallback configCallback) {
        this.enabled = enabled;
        this.request = session2;
        this.callback = configCallback;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        if (this.enabled) {
            Session2 session2 = this.request;
            ConfigCallback configCallback = this.callback;
            // FetchTask is built with mode 0, the session and the callback. MultiArgRunnable, with
            // mode 2, wraps it together with the executor and a new completion source.
            FetchTask fetchTask = new FetchTask(0, session2, configCallback);
            ExecutorService executorService = ExecutorHolder.executor;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            Executor executor = session2.executor;
            // The session's executor both runs the wrapper and is passed into it.
            executor.execute(new MultiArgRunnable(fetchTask, executor, taskCompletionSource, 2));
            taskCompletionSource.getTask();
        }
        return null;
    }
}
