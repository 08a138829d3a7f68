/*
 * Producer bound to one gj instance: selector 0 returns gj.b of it and any other selector returns
 * gj.f of it, evaluated afresh on each invoke.
 */
package app.callbacks;

import com.inmobi.media.gj;

import functions.Producer;

/** Producer bound to a gj source; the selector picks the call. */
public final class ScheduleRunnableSupplier implements Producer {
    public final int selector;
    public final gj source;

    public ScheduleRunnableSupplier(gj source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return gj.b(source);
            default:
                return gj.f(source);
        }
    }
}
