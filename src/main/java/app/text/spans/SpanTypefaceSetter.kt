package app.text.spans

import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class SpanTypefaceSetter(
    private val spannable: Spannable,
    private val fontCache: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
) : (SpanStyle, Int, Int) -> Unit {
    /**
     * Fills in missing style attributes with defaults (Normal weight and style, synthesis All),
     * leaving the family possibly null, asks fontCache for the matching typeface, and applies it
     * as a span over stIdx up to endIdx.
     */
    override fun invoke(spanStyle: SpanStyle, stIdx: Int, endIdx: Int) {
        val family : FontFamily? = spanStyle.fontFamily
        val weight : FontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val st: FontStyle = spanStyle.fontStyle ?: FontStyle.Normal
        val synthesis: FontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All
        val typeface = TypefaceSpan(fontCache(family, weight, st, synthesis))
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted exactly at either edge later is not covered
        // by this typeface.
        spannable.setSpan(typeface, stIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
