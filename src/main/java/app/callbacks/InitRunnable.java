/*
 * Stateless runnable that calls x5_2.J each time it runs.
 */
package app.callbacks;

import com.inmobi.media.x5_2;

public final class InitRunnable implements Runnable {
    @Override
    public void run() {
        x5_2.J();
    }
}
