/*
 * Exposes six static no-argument calls as Supplier instances, and the kind fixed at construction
 * selects one.
 */
package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.Ji;
import com.inmobi.media.Wj;
import com.inmobi.media.o6_2;
import com.inmobi.media.ti;
import com.inmobi.media.vh;

import app.functions.Supplier;

public final class SdkProvider implements Supplier {
    public final int kind;

    public SdkProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 each map to one call, and any other value, including negatives, falls to
        // vh.a().
        switch (kind) {
            case 0: return He.c();
            case 1: return Ji.a();
            case 2: return Wj.c();
            case 3: return o6_2.f();
            case 4: return ti.a();
            default: return vh.a();
        }
    }
}
