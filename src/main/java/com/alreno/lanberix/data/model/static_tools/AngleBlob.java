/*
 * Holds one angle mark as four coordinate pairs, plus its line color, the value r, its text size
 * and an optional custom label; @Keep protects the class from code shrinking.
 */
package com.alreno.lanberix.data.model.static_tools;

import androidx.annotation.Keep;

@Keep
public class AngleBlob {
    public float x1, y1, x2, y2, x3, y3, x4, y4;
    public int  colorForLine;
    public float r;
    public float textSize;
    public String customAngleValue;

    /**
     * Parameters run x1 to y4, then textSize before colorForLine, which is not the order the
     * fields are declared in.
     */
    public AngleBlob(float x1, float y1, float x2, float y2, float x3, float y3 , float x4, float y4, float textSize, int colorForLine, float r, String customAngleValue) {
        this.colorForLine = colorForLine;
        this.r = r;
        this.textSize = textSize;
        this.x3 = x3;
        this.x4 = x4;
        this.y3 = y3;
        this.y4 = y4;
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
        this.customAngleValue = customAngleValue;
    }
}
