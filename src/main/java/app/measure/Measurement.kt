package app.measure

import serialization.MeasurementField

abstract class Measurement(
    @field:MeasurementField(NAME_OF_MEASUREMENT_TYPE_NAME_PROPERTY) val name: String
) {

    companion object {

        const val NAME_OF_MEASUREMENT_TYPE_NAME_PROPERTY = "name"

    }

}
