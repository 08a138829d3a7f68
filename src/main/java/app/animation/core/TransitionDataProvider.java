/*
 * Contract for anything that can build the combined R.A_2 transition data on request.
 */
package app.animation.core;

public interface TransitionDataProvider
{
    R.A_2 getTransitionData();
}
