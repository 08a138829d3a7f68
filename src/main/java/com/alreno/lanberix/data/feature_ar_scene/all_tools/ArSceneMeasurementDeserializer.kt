/*
 * Turns a JSON object into the concrete Measurement subclass named by its "name" field, by looking
 * that name up in MeasurementToolRegistry and handing the object back to Gson to fill that class.
 */
package com.alreno.lanberix.data.feature_ar_scene.all_tools

import app.measure.MeasurementToolRegistry
import app.measure.Measurement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ArSceneMeasurementDeserializer: JsonDeserializer<Measurement> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Measurement {
        val jsonObject: JsonObject = when {
            json.isJsonObject -> json.asJsonObject
            else -> throw IllegalStateException("Not a JSON Object: $json")
        }
        // A missing "name" field fails at asString before the lookup, and a name with no registry
        // entry throws below; if two entries share a key, associate keeps the last.
        val nameElement = jsonObject.get("name")
        // Resolve the concrete measurement class from its registered tool name
        val measurementClass =
            MeasurementToolRegistry
                 .entries
                 .associate { it.key to it.measurementType }
                 .get(nameElement.asString)
                 ?: throw Exception("Tried to deserialize unknown measurement: $nameElement")

        // Deserializes with the concrete class, so Gson fills that subclass's own fields from the
        // same object.
        return context.deserialize(jsonObject, measurementClass)
    }
}
