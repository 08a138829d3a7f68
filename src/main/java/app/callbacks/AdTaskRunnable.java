/*
 * Wraps a va_2 target as a Runnable, and its kind picks the static va_2 method run() passes it to.
 */
package app.callbacks;

import com.inmobi.media.va_2;

public final class AdTaskRunnable implements Runnable {
    public final va_2 target;
    public final int kind;

    public AdTaskRunnable(va_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 calls va_2.b; every other value calls va_2.c.
        switch (kind) {
            case 0:
                va_2.b(target);
                return;
            default:
                va_2.c(target);
                return;
        }
    }
}
