/*
 * Holds one arrow or length mark: two endpoints, its label text, color, r, text size, a length
 * ratio, an int unit mode, and a custom length string with a flag beside it.
 */
package com.alreno.lanberix.data.model.static_tools;

import androidx.annotation.Keep;

@Keep
public class ArrowBlob {
    public float x3, y3, x4, y4;
    public String text;
    public int  colorForLine;
    public float lengthRatio;
    public float r;
    public float textSize;
    public int unitmode;
    public boolean useCustomLengthValue;
    public String customLengthValue;

    /**
     * Arguments come as endpoints, text, textSize, colorForLine, r, lengthRatio and unitmode, then
     * the custom-length flag and string, and each is stored unchanged.
     */
    public ArrowBlob(float x3, float y3 , float x4, float y4, String text, float textSize, int colorForLine, float r, float lengthRatio, int unitmode, boolean useCustomLengthValue, String customLengthValue) {
        this.text = text;
        this.colorForLine = colorForLine;
        this.lengthRatio = lengthRatio;
        this.r = r;
        this.textSize = textSize;
        this.x3 = x3;
        this.x4 = x4;
        this.y3 = y3;
        this.y4 = y4;
        this.unitmode = unitmode;
        this.useCustomLengthValue = useCustomLengthValue;
        this.customLengthValue = customLengthValue;
    }
}
