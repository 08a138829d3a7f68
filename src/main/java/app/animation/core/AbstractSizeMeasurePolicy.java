/*
 * Supplies the four intrinsic-size callbacks of a measure policy. Each one forwards the given size
 * to a single method of the measurable and returns that method's answer unchanged: n calls V, u
 * calls u, v calls J and z calls S. The measure scope is never read, and because the methods are
 * final, subclasses cannot override this pass-through.
 */
package app.animation.core;

public abstract class AbstractSizeMeasurePolicy extends i0.i_2.c_2 implements H0.z_2
{
    @Override
    public final int n(final H0.K_2 measureScope, final F0.o_2 intrinsicMeasurable, final int n) {
        return intrinsicMeasurable.V(n);
    }
    
    @Override
    public final int u(final H0.K_2 measureScope, final F0.o_2 intrinsicMeasurable, final int n) {
        return intrinsicMeasurable.u(n);
    }
    
    @Override
    public final int v(final H0.K_2 measureScope, final F0.o_2 intrinsicMeasurable, final int n) {
        return intrinsicMeasurable.J(n);
    }
    
    @Override
    public final int z(final H0.K_2 measureScope, final F0.o_2 intrinsicMeasurable, final int n) {
        return intrinsicMeasurable.S(n);
    }
}
