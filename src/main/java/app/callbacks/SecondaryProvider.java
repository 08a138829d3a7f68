/*
 * Exposes two static no-argument calls as Supplier instances.
 */
package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.h9_2;

import app.functions.Supplier;

public final class SecondaryProvider implements Supplier {
    public final int kind;

    public SecondaryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls He.f(); every other kind calls h9_2.a().
        switch (kind) {
            case 0: return He.f();
            default: return h9_2.a();
        }
    }
}
