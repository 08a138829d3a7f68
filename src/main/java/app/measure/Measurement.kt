/*
 * Base for measurements whose name Gson serializes under the JSON key held in the constant.
 */
package app.measure

import com.google.gson.annotations.SerializedName

abstract class Measurement(
    @field:SerializedName(NAME_OF_MEASUREMENT_TYPE_NAME_PROPERTY) val name: String
) {

    companion object {

        const val NAME_OF_MEASUREMENT_TYPE_NAME_PROPERTY = "name"

    }

}
