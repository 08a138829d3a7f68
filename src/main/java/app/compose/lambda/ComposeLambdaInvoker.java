/*
 * Composable callback that forwards a stored tracking flag and content lambda, along with the
 * composer, to Ma.I_2.b. Before the call, bit 0 is set on the stored flags and the result goes
 * through k1_2.b. The callback returns C_2.a.
 */
package app.compose.lambda;

import Aa.p_2;

import Ma.I_2;

import W.i_2;
import W.k1_2;

import core.C_2;

public final class ComposeLambdaInvoker implements p_2
{
    public final boolean tracking;
    public final p_2 content;
    public final int flags;
    
    public ComposeLambdaInvoker(final boolean tracking, final p_2 content, final int flags) {
        this.tracking = tracking;
        this.content = content;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final i_2 composer = (i_2)o;
        ((Integer)o2).getClass();
        final int updateChangedFlags = k1_2.b(this.flags | 0x1);
        I_2.b(this.tracking, this.content, composer, updateChangedFlags);
        return C_2.a;
    }
}
