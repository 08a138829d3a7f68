/*
 * Defers a call on a va_2 target that takes two strings, so the call can be posted wherever a
 * Runnable is accepted. The kind chosen at construction picks which static method of va_2 receives
 * the target and both strings when run() executes.
 */
package app.callbacks;

import com.inmobi.media.va_2;

public final class AdStringRunnable implements Runnable {
    public final String secondArg;
    public final String firstArg;
    public final va_2 target;
    /**
     * Only 0 is tested; every other value, including negatives, takes the default branch.
     */
    public final int kind;

    public AdStringRunnable(va_2 target, String arg1, String arg2, int kind) {
        this.kind = kind;
        this.target = target;
        firstArg = arg1;
        secondArg = arg2;
    }

    @Override
    public final void run() {
        // Kind 0 calls va_2.d and any other kind calls va_2.c, each with the strings in
        // constructor order.
        switch (kind) {
            case 0: {
                final String first = firstArg;
                final String second = secondArg;
                va_2.d(target, first, second);
                return;
            }
            default: {
                final String first = firstArg;
                final String second = secondArg;
                va_2.c(target, first, second);
                return;
            }
        }
    }
}
