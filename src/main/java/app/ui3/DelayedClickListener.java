/*
 * Defers each click by 150 ms through a DelayedClickRunnable built from this listener and the
 * view.
 */
package app.ui3;

import app.callbacks.ClickForwarder;
import app.tasks.DelayedClickRunnable;

import android.os.Handler;
import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {
    public ClickForwarder clickAction;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DelayedClickRunnable delayedClickRunnable = new DelayedClickRunnable(18, this, view);
        // The no-argument Handler uses the current thread's Looper. Nothing cancels earlier posts,
        // so each tap schedules its own run.
        Handler handler = new Handler();
        handler.postDelayed(delayedClickRunnable, 150L);
    }
}
