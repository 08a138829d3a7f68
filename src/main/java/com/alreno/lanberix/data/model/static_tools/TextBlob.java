/*
 * Holds one text label placed by two coordinate pairs, with its string, color, r and text size,
 * and @Keep protects the class from code shrinking.
 */
package com.alreno.lanberix.data.model.static_tools;

import androidx.annotation.Keep;

@Keep
public class TextBlob {
    public float x3, y3, x4, y4;
    public String text;
    public int  colorForLine;
    public float r;
    public float textSize;

    public TextBlob(float x3, float y3 , float x4, float y4, String text, float textSize, int colorForLine, float r) {
        this.text = text;
        this.colorForLine = colorForLine;
        this.r = r;
        this.textSize = textSize;
        this.x3 = x3;
        this.x4 = x4;
        this.y3 = y3;
        this.y4 = y4;
    }
}
