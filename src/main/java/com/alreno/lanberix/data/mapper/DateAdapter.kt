/*
 * Converts Date to and from JSON as a plain number of milliseconds since the epoch, read with
 * nextLong and written from time.
 */
package com.alreno.lanberix.data.mapper

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Date

class DateAdapter : TypeAdapter<Date>() {
    override fun read(jsonReader: JsonReader): Date {
        val longTime = jsonReader.nextLong()
        return Date(longTime)
    }

    override fun write(jsonWriter: JsonWriter, value: Date) {
        jsonWriter.value(value.time)
    }
}
