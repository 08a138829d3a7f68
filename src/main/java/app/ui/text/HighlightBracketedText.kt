/*
 * Each pass appends the text before '[', then the bracketed part in style, and carries on after
 * ']'.
 */
package app.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * The text with its brackets removed and each bracketed part drawn in the given style:
 * "Measure [anything]" shows "Measure anything" with "anything" highlighted.
 */
fun highlightBracketedText(text: String, style: SpanStyle): AnnotatedString = buildAnnotatedString {
    var rest = text
    while (true) {
        val open = rest.indexOf('[')
        val close = if (open < 0) -1 else rest.indexOf(']', open + 1)
        // No '[' or no later ']' ends the loop with the rest appended as is, so "a [b" keeps its
        // bracket; nested "[a[b]c]" styles "a[b".
        if (close < 0) {
            append(rest)
            break
        }
        append(rest.substring(0, open))
        withStyle(style) { append(rest.substring(open + 1, close)) }
        rest = rest.substring(close + 1)
    }
}
