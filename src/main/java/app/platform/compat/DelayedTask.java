/*
 * Carries a time value to one of two callbacks. Kind 0 reports audio position advancing to the
 * player's listener collection, and any other kind passes the target and the time to a static
 * method.
 */
package app.platform.compat;

import com.ironsource.W0_2;
import com.ironsource.W2_2$a;

/** Runs one of two callbacks, selected by {@code kind}, on {@code target} with a time value. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long timestamp;

    /**
     * Parameter order is kind, timestamp, target, which differs from the other task constructors.
     */
    public DelayedTask(int kind, long timestamp, Object target) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override public final void run() {
        long now = timestamp;
        switch (kind) {
            case 0: {
                SessionHolder sessionHolder = (SessionHolder) target;
                sessionHolder.getClass();
                int i = common.PlayerConstants.constantValue;
                playback.ExoPlayerImpl.PlayerHolder playerHolder = sessionHolder.playerHolder;
                playerHolder.owner.listeners.onAudioPositionAdvancing(now);
                return;
            }
            default: {
                W2_2$a.g((W0_2) target, now);
                return;
            }
        }
    }
}
