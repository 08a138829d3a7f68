/*
 * Carries a decoder name and two timing values. Kind 0 reports audio decoder initialization
 * through a session holder, and any other kind reports video decoder initialization through a
 * report holder. Both paths end at the player's listener collection.
 */
package app.platform.compat;

/** Reports a decoder initialization with its name and two timings, selected by {@code kind}. */
public final class TimedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final String name;
    public final long startTime;
    public final long endTime;

    /**
     * Kind comes last in this constructor, after the two timings.
     */
    public TimedTask(Object owner, String name, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                SessionHolder playerHolder = (SessionHolder) owner;
                playerHolder.getClass();
                int i = common.PlayerConstants.constantValue;
                analytics.EventCollector collector = playerHolder.playerHolder.owner.listeners;
                String tracking = name;
                collector.onAudioDecoderInitialized(startTime, endTime, tracking);
                return;
            }
            // Any kind other than 0 lands here, so the owner must be a report holder or the cast
            // fails with ClassCastException.
            default: {
                video.ReportHolder reportHolder = (video.ReportHolder) owner;
                reportHolder.getClass();
                int i2 = common.PlayerConstants.constantValue;
                analytics.EventCollector collector2 = reportHolder.playerHolder.owner.listeners;
                String tracking2 = name;
                collector2.onVideoDecoderInitialized(startTime, endTime, tracking2);
                return;
            }
        }
    }
}
