package app.callbacks;

import com.inmobi.media.gj;

import app.functions.Supplier;

/** Calls {@code gj.o} for kind 0 and {@code gj.j} for any other kind. */
public final class GjResultSupplier implements Supplier {
    public final int kind;
    public final gj target;

    public GjResultSupplier(gj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Every kind other than 0 goes to gj.j, so any unknown kind value quietly selects that
        // branch.
        switch (kind) {
            case 0: return gj.o(target);
            default: return gj.j(target);
        }
    }
}
