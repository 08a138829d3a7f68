/*
 * Exposes static calls and two shared constants as Supplier instances, and the kind fixed at
 * construction selects which one invoke() returns.
 */
package app.callbacks;

import com.inmobi.media.Co;
import com.inmobi.media.Og;
import com.inmobi.media.Qi;
import com.inmobi.media.n6;
import com.inmobi.media.za_2;

import app.defaults.Defaults;
import app.functions.Supplier;
import app.results.NoValue;

public final class ServiceSupplier implements Supplier {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 call out each time, kind 5 returns the shared Defaults.EMPTY, and any other
        // value returns NoValue.VALUE.
        switch (kind) {
            case 0: return Co.a();
            case 1: return Og.a();
            case 2: return Qi.b();
            case 3: return n6.a();
            case 4: return za_2.a();
            case 5: return Defaults.EMPTY;
            default: return NoValue.VALUE;
        }
    }
}
