package app.callbacks;

import com.inmobi.media.gj;

import app.functions.Supplier;

/** Calls {@code gj.p} for kind 0 and {@code gj.k} for any other kind. */
public final class GjAltResultSupplier implements Supplier {
    public final int kind;
    public final gj target;

    public GjAltResultSupplier(gj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Only kind 0 reaches gj.p. Every other value, including negative ones, goes to gj.k.
        switch (kind) {
            case 0: return gj.p(target);
            default: return gj.k(target);
        }
    }
}
