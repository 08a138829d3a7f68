/*
 * Shrinks a line's box from below by the font's top, as a LineHeightSpan.
 */
package app.billing

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Сдвигает нижнюю границу строки и descent на величину top шрифта.
 */
class TrimLineHeightSpan : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        // top is negative, so this subtracts. With top -30, bottom 8 and descent 7, the results
        // are -22 and -23.
        val top = fontMetricsInt.top
        fontMetricsInt.bottom = fontMetricsInt.bottom + top
        fontMetricsInt.descent += top
    }
}
