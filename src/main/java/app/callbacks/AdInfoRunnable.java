/*
 * Packages an ad-related call and its arguments as a Runnable so it can be executed later. Each
 * constructor fixes the opcode, and run() casts the stored fields back to the types that
 * constructor accepted.
 */
package app.callbacks;

import com.inmobi.media.va_2;
import com.ironsource.Fa_2;
import com.unity3d.mediation.LevelPlayAdInfo;

// Runs one of two ad callbacks, depending on the constructor used.
public final class AdInfoRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public final boolean flag;
    public final Object arg;

    public AdInfoRunnable(boolean flag, LevelPlayAdInfo levelPlayAdInfo, Fa_2 adUnit) {
        this.opcode = 1;

        this.flag = flag;
        this.target = levelPlayAdInfo;
        this.arg = adUnit;
    }

    public AdInfoRunnable(va_2 source, boolean flag, String str) {
        this.opcode = 0;
        this.target = source;

        this.flag = flag;
        this.arg = str;
    }

    @Override
    public final void run() {
        // Only the va_2 constructor sets opcode 0. The Fa_2 constructor sets 1, which takes the
        // default branch, so the casts there always match what that constructor stored.
        switch (opcode) {
            case 0:
                boolean currentFlag = this.flag;
                String str = (String) arg;
                va_2.a((va_2) target, currentFlag, str);
                return;
            default:
                Fa_2 adUnit = (Fa_2) arg;
                Fa_2.m(this.flag, (LevelPlayAdInfo) target, adUnit);
                return;
        }
    }
}
