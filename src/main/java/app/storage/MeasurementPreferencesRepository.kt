/*
 * Holds one setting: setMeasurementUnit stores the unit that getMeasurementUnit later returns.
 */
package app.storage

import com.alreno.lanberix.data.model.measurement.MeasurementUnit

/**
 * The unit the AR measurement editor shows lengths in.
 */
interface MeasurementPreferencesRepository {
    fun getMeasurementUnit(): MeasurementUnit

    fun setMeasurementUnit(unit: MeasurementUnit)
}
