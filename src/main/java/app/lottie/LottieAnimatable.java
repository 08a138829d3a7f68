/*
 * Contract for a Lottie animation state. animateTo sets composition, progress and iteration
 * directly, and playAnimation runs a timed playback. The getters expose the current values and the
 * state.
 */
package app.lottie;

import com.airbnb.lottie.LottieComposition;

import ui.runtime.ListState;

public interface LottieAnimatable extends ListState {
    Object animateTo(LottieComposition lottieComposition, float progress, int iteration, boolean restartOnFinish, InsertContinuation insertContinuation);

    float getProgress();

    float getSpeed();

    int getIterations();

    LottieComposition getComposition();

    /**
     * playAnimation takes its clip as a LottieAnimationState, which supplies the start and end
     * values.
     */
    Object playAnimation(LottieComposition lottieComposition, int iteration, int iterations, boolean reverse, float speed, LottieAnimationState lottieAnimationState, float startProgress, boolean continuePrevious, ObserveContinuation observeContinuation, boolean useFrameRate, InsertContinuation insertContinuation);

    LottieAnimationState getState();
}
