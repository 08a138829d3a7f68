/*
 * Adapts two operations to Consumer2, chosen by kind.
 */
package app.callbacks;

import com.inmobi.media.I2_2;
import com.inmobi.media.Jh;

import app.animspec.AnimationSpecs;
import app.functions.Consumer2;
import app.transitions.Transitions;

public final class SdkFunction implements Consumer2 {
    public final int kind;

    public SdkFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: return Jh.a((I2_2) param);
            default: {
                // Every kind except 0 ignores the argument and builds a new fade transition each
                // call.
                return Transitions.fade(AnimationSpecs.timed(700, 0, null, 6), 2);
            }
        }
    }
}
