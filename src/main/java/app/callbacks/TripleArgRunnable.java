/*
 * Deferred call carrying a target and two arguments. run() uses the opcode to pick one of three
 * static calls and casts the stored fields to that call's parameter types.
 */
package app.callbacks;

import com.inmobi.media.va_2;
import com.ironsource.cb_2;
import com.ironsource.mediationsdk.c_2;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.List;

// Runs the action selected by the opcode with the target and two arguments.
public final class TripleArgRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public final Object first;
    public final Object second;

    /**
     * As in ListArgRunnable, the opcode comes last, after the three objects.
     */
    public TripleArgRunnable(Object target, Object first, Object second, int opcodeId) {
        this.opcode = opcodeId;
        this.target = target;

        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                String str = (String) first;
                String str2 = (String) second;
                va_2.e((va_2) target, str, str2);
                return;
            case 1:
                // For opcode 1, first holds the LevelPlayAdError and second the LevelPlayAdInfo,
                // and cb_2.u receives them in that order.
                LevelPlayAdInfo levelPlayAdInfo = (LevelPlayAdInfo) second;
                cb_2.u((cb_2) target, (LevelPlayAdError) first, levelPlayAdInfo);
                return;
            // Opcode 2 and any value other than 0 and 1 come here, calling c_2.d with the same
            // argument shapes that ListArgRunnable passes to c_2.e.
            default:
                List list = (List) second;
                c_2.d((AdapterBaseInterface) target, (String) first, list);
                return;
        }
    }
}
