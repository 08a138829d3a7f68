/*
 * Adapts a Handler to Executor: each command is posted to the handler's queue and runs later on
 * its looper thread.
 */
package app.platform.compat;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
