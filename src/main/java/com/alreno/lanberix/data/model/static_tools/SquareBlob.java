/*
 * Holds one square or area mark as four coordinate pairs with its line color, r, text size and an
 * optional custom value string, and @Keep protects it from code shrinking.
 */
package com.alreno.lanberix.data.model.static_tools;

import androidx.annotation.Keep;

@Keep
public class SquareBlob {
    public float x3, y3, x4, y4, x1, y1, x2 , y2;
    public int  colorForLine;
    public float r;
    public float textSize;
    public String customSquareValue;

    /**
     * Parameters take x1 to y4 in order even though the fields are declared starting from x3, and
     * textSize comes before colorForLine.
     */
    public SquareBlob(float x1, float y1 , float x2, float y2, float x3, float y3, float x4, float y4, float textSize, int colorForLine, float r, String customSquareValue) {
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
        this.customSquareValue = customSquareValue;
    }
}
