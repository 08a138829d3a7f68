/*
 * Rewrites old-format ruler JSON into the JSON of a ZRulerBlob and returns JSON that already has
 * an idCurrentCoeff key unchanged.
 */
package com.alreno.lanberix.data.model.static_tools.wrappers

import Ma.W_2

import com.google.gson.Gson
import com.alreno.lanberix.data.model.static_tools.ZRulerBlob

import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Obfuscated mapping.
 */
internal object ZRulerBlobObfuscationMapper {
    private val gson: Gson = Gson()
    suspend fun String.fixRuler1Json(): String {
        return try {
            //if ruler 2 already
            JSONObject(this).get("idCurrentCoeff")
            this
        } catch (e: Exception) {
            withContext(W_2.a) {
                // Gson fills the single-letter properties from the old keys, then writes the
                // mapped ZRulerBlob back out under its own field names.
                gson.toJson(
                    gson.fromJson(this@fixRuler1Json, ZRulerBlobObfuscationMapping::class.java).toRulerBlob()
                )
            }
        }

    }

    // Property names are the keys of the old ruler JSON, read by Gson.
    class ZRulerBlobObfuscationMapping(
        val a: Int,
        val b: Boolean,
        val c: FloatArray,
        val d: Boolean,
        val e: String,
    ) {
        fun toRulerBlob(): ZRulerBlob {
            return ZRulerBlob(
                coefficients = c,
                currentCoeffId = a,
                isClosed = b,
                isLocked = d,
                label = e
            )
        }
    }

}
