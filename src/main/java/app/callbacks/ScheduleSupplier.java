package app.callbacks;

import com.inmobi.media.gj;

import functions.Producer;

/** Producer bound to a gj source; the selector picks the call. */
public final class ScheduleSupplier implements Producer {
    public final int selector;
    public final gj source;

    public ScheduleSupplier(gj source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Selector 0 calls gj.a; any other selector calls gj.e.
        switch (selector) {
            case 0:
                return gj.a(source);
            default:
                return gj.e(source);
        }
    }
}
