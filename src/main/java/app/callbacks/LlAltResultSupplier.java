package app.callbacks;

import com.inmobi.media.Ll;

import app.functions.Supplier;

/** Calls {@code Ll.i} for kind 0 and {@code Ll.b} for any other kind. */
public final class LlAltResultSupplier implements Supplier {
    public final int kind;
    public final Ll target;

    public LlAltResultSupplier(Ll target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Only kind 0 reaches Ll.i. Every other value, including negative ones, goes to Ll.b.
        switch (kind) {
            case 0: return Ll.i(target);
            default: return Ll.b(target);
        }
    }
}
