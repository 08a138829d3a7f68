/*
 * Stores the user's chosen measurement unit as its short name in its own preferences store, and
 * reads it back as a MeasurementUnit, with centimeters as the default.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.preferences.readPreference
import app.preferences.writePreference
import com.alreno.lanberix.data.model.measurement.MeasurementUnit

/**
 * Because this extension is file-private, it does not clash with the same-named one in
 * ProjectIndexCounter.kt, which opens a different store file.
 */
private val Context.dataStore by preferencesDataStore("measurement_preferences_data_store")

class MeasurementUnitStore(private val context: Context) : MeasurementPreferencesRepository {
    override fun setMeasurementUnit(unit: MeasurementUnit) {
        context.dataStore.writePreference(measurementUnitKey, unit.shortName)
    }

    override fun getMeasurementUnit(): MeasurementUnit {
        val name = context.dataStore.readPreference(measurementUnitKey)
        // With nothing stored, the elvis returns defaultUnit; a null from fromShortName would end
        // up there too.
        return name?.let { MeasurementUnit.fromShortName(it) } ?: defaultUnit
    }

    private companion object {
        val measurementUnitKey = stringPreferencesKey("key_measurement_unit")
        val defaultUnit = MeasurementUnit.CENTIMETER
    }
}
