/*
 * Runnable pairing a target with one argument; run() uses the opcode to select one of six calls
 * and casts both objects to the types that call expects. Opcodes 0 to 4 forward to static methods.
 * Every other value runs the argument itself inside a scope that is closed afterwards.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.d_2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Jj;
import com.inmobi.media.eh;
import com.inmobi.media.fh;
import com.inmobi.media.la_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.sdk.controller.v_2;

import functions.Consumer2;

// Runs the action selected by the opcode with the target and one argument.
public final class TwoArgRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public final Object arg;

    public TwoArgRunnable(int opcodeId, Object obj, Object obj2) {
        this.opcode = opcodeId;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                // Here the Intent is the target and the Context is the argument.
                Jj.a((Intent) target, (Context) arg);
                return;
            case 1:
                Consumer2 consumer2 = (Consumer2) target;
                fh.a(consumer2, (eh) arg);
                return;
            case 2:
                la_2 adLoader = (la_2) target;
                la_2.a(adLoader, (AdMetaInfo) arg);
                return;
            case 3:
                LevelPlayNativeAd.d((LevelPlayNativeAd) target, (AdInfo) arg);
                return;
            case 4:
                v_2.s_2.b((v_2.s_2) target, (String) arg);
                return;
            default:
                Runnable runnable = (Runnable) arg;
                d_2.c_2 scope = (d_2.c_2) target;
                // getClass() dereferences the scope first, so a null scope fails before the
                // wrapped runnable starts.
                scope.getClass();
                // The finally block calls scope.a() even when the runnable throws, and the
                // exception still propagates afterwards.
                try {
                    runnable.run();
                } finally {
                    scope.a();
                }
        }
    }
}
