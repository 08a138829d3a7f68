/*
 * Lists the available measurement tools; only the line tool is registered.
 */
package app.measure

import app.line.LineMeasurementFactory

/**
 * The measurement tools of the AR editor; the first one is the editor's default tool.
 */
object MeasurementToolRegistry {
    val entries: List<MeasurementEntry> = listOf(LineMeasurementFactory)
}
