/*
 * Both functions build a fresh SimpleDateFormat on each call, since that class is not thread-safe;
 * Locale.US keeps the digits the same on every device.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

/**
 * The text form in which a project's date is stored.
 */
fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(date)

/**
 * Reads a date stored by formatDate; null when the text has another form.
 */
fun parseDate(text: String): Date? =
    runCatching { SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text) }.getOrNull()
