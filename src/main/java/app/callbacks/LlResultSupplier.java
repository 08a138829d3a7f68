package app.callbacks;

import com.inmobi.media.Ll;

import app.functions.Supplier;

/** Calls {@code Ll.d} for kind 0 and {@code Ll.g} for any other kind. */
public final class LlResultSupplier implements Supplier {
    public final int kind;
    public final Ll target;

    public LlResultSupplier(Ll target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Every kind other than 0 goes to Ll.g, so any unknown kind value quietly selects that
        // branch.
        switch (kind) {
            case 0: return Ll.d(target);
            default: return Ll.g(target);
        }
    }
}
