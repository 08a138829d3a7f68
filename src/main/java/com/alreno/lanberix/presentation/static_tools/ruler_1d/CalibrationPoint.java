/*
 * Holds the state of one finger on the 1D ruler. reset() frees the slot but keeps the marker index
 * and both points.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.graphics.PointF;

/**
 * One tracked finger of the 1D ruler: its pointer index, its last position, and the marker it
 * moves.
 */
public class CalibrationPoint {
    /**
     * -1 means no pointer is assigned; reset() restores that value.
     */
    public int pointerIndex = -1;
    public boolean active = false;
    public int markerIndex = 0;
    public final PointF lastPosition = new PointF();
    public final PointF delta = new PointF();

    public void reset() {
        active = false;
        pointerIndex = -1;
    }
}
