/*
 * Exposes four static no-argument calls as Supplier instances, selected by kind.
 */
package app.callbacks;

import com.inmobi.media.He;
import com.inmobi.media.K2_2;
import com.inmobi.media.ci;
import com.inmobi.media.w3_2;

import app.functions.Supplier;

public final class SdkSupplier implements Supplier {
    public final int kind;

    public SdkSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 map one to one, and every other value uses w3_2.b().
        switch (kind) {
            case 0: return He.g();
            case 1: return K2_2.b();
            case 2: return ci.A();
            default: return w3_2.b();
        }
    }
}
