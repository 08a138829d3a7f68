/*
 * Ruler snapshot with the same fields and argument order as RulerBlob: line positions, a
 * coefficient index, two flags and an SI value string.
 */
package com.alreno.lanberix.data.model.static_tools;

public class ZRulerBlob {
    public String siValue;
    public float[] posLines;
    public int idCurrentCoeff;
    public boolean inchFractionMode;
    public boolean isCalibrateRegime;

    public ZRulerBlob(float[] posLines, int idCurrentCoeff, boolean inchFractionMode, boolean isCalibrateRegime, String siValue) {
        this.idCurrentCoeff = idCurrentCoeff;
        this.inchFractionMode = inchFractionMode;
        this.isCalibrateRegime = isCalibrateRegime;
        // Keeps the passed array itself, so the caller and this object share it.
        this.posLines = posLines;
        this.siValue = siValue;
    }
}
