/*
 * Ruler snapshot with x and y line position arrays, matching RulerBlob2 field for field and in
 * argument order.
 */
package com.alreno.lanberix.data.model.static_tools;

public class ZRulerBlob2 {
    public float[] posLines;
    public float[] posLinesY;
    public int idCurrentCoeff;
    public boolean inchFractionMode;
    public boolean isCalibrateRegime;
    public String siValue;

    public ZRulerBlob2(float[] posLines, float[] posLinesY, int idCurrentCoeff, boolean inchFractionMode, boolean isCalibrateRegime, String siValue) {
        this.idCurrentCoeff = idCurrentCoeff;
        this.inchFractionMode = inchFractionMode;
        this.isCalibrateRegime = isCalibrateRegime;
        this.posLines = posLines;
        // Both arrays are stored without copying, and nothing checks that they are non-null or
        // match in length.
        this.posLinesY = posLinesY;
        this.siValue = siValue;
    }
}
