/*
 * Mutable holder of two Vector2d values, x and y counters, flags and an active flag.
 */
package app.ui3;

import com.alreno.lanberix.data.model.static_tools.Vector2d;

public final class GestureState {
    public boolean isActive;
    public int xCount;
    public int yCount;
    public int flags;
    public final Vector2d firstVector = new Vector2d();
    public final Vector2d secondVector = new Vector2d();

    public GestureState() {
        reset();
    }

    /**
     * Clears only the vectors and isActive. xCount, yCount and flags keep their values, and they
     * start at 0 only because Java zeroes int fields.
     */
    public final void reset() {
        firstVector.setV(0.0f, 0.0f);
        secondVector.setV(0.0f, 0.0f);
        isActive = false;
    }
}
