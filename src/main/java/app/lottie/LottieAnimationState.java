/*
 * Bounds of a playback clip: subclasses supply a start value and an end value.
 */
package app.lottie;

public abstract class LottieAnimationState {
    public abstract float getStartValue();

    public abstract float getEndValue();
}
