/*
 * Times a session: when a string result arrives, it posts a task onto the tracker's queue carrying
 * that string and the milliseconds elapsed since the session started.
 */
package app.identity;

import app.callback.StringCallback;

public final class ElapsedEventListener implements StringCallback
{
    public final Session2 session;
    
    public ElapsedEventListener(Session2 session) {
        this.session = session;
    }
    
    @Override
    public final void onResult(final String s) {
        final long elapsed = System.currentTimeMillis() - this.session.startTimeMillis;
        final EventTracker tracker = this.session.tracker;
        final ElapsedEventTask task = new ElapsedEventTask(tracker, elapsed, s);
        tracker.queue.post(task);
    }
}
