/*
 * Two-axis form of the ruler snapshot, with separate x and y line position arrays beside the
 * coefficient index, the flags and the SI string.
 */
package com.alreno.lanberix.data.model.static_tools;

public class RulerBlob2 {
    public float[] posLines;
    public float[] posLinesY;
    public int idCurrentCoeff;
    public boolean inchFractionMode;
    public boolean isCalibrateRegime;
    public String siValue;

    public RulerBlob2(float[] posLines, float[] posLinesY, int idCurrentCoeff, boolean inchFractionMode, boolean isCalibrateRegime, String siValue) {
        this.idCurrentCoeff = idCurrentCoeff;
        this.inchFractionMode = inchFractionMode;
        this.isCalibrateRegime = isCalibrateRegime;
        this.posLines = posLines;
        // Both arrays are kept by reference, and their lengths are not compared.
        this.posLinesY = posLinesY;
        this.siValue = siValue;
    }
}
