/*
 * Stateless runnable that calls x5_2.L each time it runs.
 */
package app.callbacks;

import com.inmobi.media.x5_2;

public final class ScheduleInitRunnable implements Runnable {
    @Override
    public void run() {
        x5_2.L();
    }
}
