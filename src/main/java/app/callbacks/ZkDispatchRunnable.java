/*
 * Calls the static zk.d each time it runs, and holds no state.
 */
package app.callbacks;

import com.inmobi.media.zk;

public final class ZkDispatchRunnable implements Runnable {
    @Override
    public void run() {
        zk.d();
    }
}
