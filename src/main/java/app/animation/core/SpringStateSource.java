/*
 * Names r0_2.b_2 for state type S without adding any members.
 */
package app.animation.core;

import y.r0_2;

public interface SpringStateSource<S> extends r0_2.b_2<S>
{
}
