/*
 * Forwards one audio underrun report to the player's listener collection through the session
 * holder. The int state is passed last, after the two timing values.
 */
package app.platform.compat;

/** Reports an audio underrun with its size and two timings. */
public final class ReportTask implements Runnable {
    public final SessionHolder owner;
    public final int state;
    public final long startTime;
    public final long endTime;

    public ReportTask(SessionHolder owner, int state, long startTime, long endTime) {
        this.owner = owner;
        this.state = state;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override public final void run() {
        SessionHolder sessionHolder = owner;
        // Null check: a null owner throws NullPointerException here.
        sessionHolder.getClass();
        int i = common.PlayerConstants.constantValue;
        analytics.EventCollector collector = sessionHolder.playerHolder.owner.listeners;
        int state = this.state;
        collector.onAudioUnderrun(startTime, endTime, state);
    }
}
