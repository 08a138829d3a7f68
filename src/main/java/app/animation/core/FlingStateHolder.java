/*
 * Holds an offset created by ra.f_2.H, starting from an e1.l_2 of zero.
 */
package app.animation.core;

import W.q0_2;

public final class FlingStateHolder implements FlingStateBase
{
    public final q0_2 offset;
    
    public FlingStateHolder() {
        this.offset = ra.f_2.H(new e1.l_2(0L));
    }
}
