/*
 * Snapshot of a ruler: line positions, a coefficient index, inch-fraction and calibration flags,
 * and an SI value string.
 */
package com.alreno.lanberix.data.model.static_tools;

public class RulerBlob {
    public String siValue;
    public float[] posLines;
    public int idCurrentCoeff;
    public boolean inchFractionMode;
    public boolean isCalibrateRegime;

    public RulerBlob(float[] posLines, int idCurrentCoeff, boolean inchFractionMode, boolean isCalibrateRegime, String siValue) {
        this.idCurrentCoeff = idCurrentCoeff;
        this.inchFractionMode = inchFractionMode;
        this.isCalibrateRegime = isCalibrateRegime;
        // Stores the caller's array itself, not a copy, so later changes to that array show here.
        this.posLines = posLines;
        this.siValue = siValue;
    }
}
