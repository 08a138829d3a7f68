/*
 * Marker interface that adds nothing to FlingStateBase.
 */
package app.animation.core;

public interface FlingBehaviorScope extends FlingStateBase
{
}
