/*
 * Holds the state of one finger on the 2D ruler, including separate X and Y mark indices. reset()
 * frees the slot but keeps the indices and points.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.graphics.PointF;

/**
 * One tracked finger of the 2D ruler: its pointer index, its last position, and the X and Y mark
 * it moves.
 */
public class CalibrationPoint {
    public int pointerIndex = -1;
    public boolean isActive = false;
    public int xMarkIndex = 0;
    public int yMarkIndex = 0;
    public final PointF lastPosition = new PointF();
    public final PointF delta = new PointF();

    public void reset() {
        isActive = false;
        pointerIndex = -1;
    }
}
