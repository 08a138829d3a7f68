package app.callbacks;

import com.inmobi.media.Jh;

/**
 * Runnable that, when run, makes one call to the static Jh.c().
 */
public final class FlushRunnable implements Runnable {
    @Override
    public final void run() {
        Jh.c();
    }
}
