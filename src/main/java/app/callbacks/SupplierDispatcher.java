/*
 * Supplier whose invoke() returns a value picked by the opcode given at construction. The value is
 * the result of one of three static calls, a shared static field, or the current wall-clock time
 * in milliseconds.
 */
package app.callbacks;

import functions.Supplier;

import holders.Holders;
import shared.SharedInstance;
import values.ValueHolder;

import com.inmobi.media.K4_2;
import com.inmobi.media.Qi;
import com.inmobi.media.ci;

// Supplies the value selected by the opcode.
public final class SupplierDispatcher implements Supplier {
    public final int opcode;

    public SupplierDispatcher(int opcodeId) {
        this.opcode = opcodeId;
    }

    @Override
    public final Object invoke() {
        switch (opcode) {
            case 0:
                return K4_2.b();
            case 1:
                return Qi.a();
            case 2:
                return ci.y();
            case 3:
                return SharedInstance.value;
            case 4:
                // The long is autoboxed to a Long, since invoke() returns Object.
                return System.currentTimeMillis();
            default:
                // Opcodes outside 0 to 4 read the default holder but still return null.
                ValueHolder holder = Holders.defaultHolder;
                return null;
        }
    }
}
