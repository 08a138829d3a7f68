package com.alreno.lanberix.data.model.static_tools.wrappers

import com.google.gson.Gson
import com.alreno.lanberix.data.model.static_tools.ZRulerBlob2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Converts ruler JSON stored with short field names into the current ZRulerBlob2 format.
// The single-letter property names below must match the keys in that stored JSON, since Gson reads them by name.
object ZRulerBlob2ObfuscationMapper {
    private val gson = Gson()

    /**
     * The presence of "idCurrentCoeff" marks JSON already in the current format, which is returned
     * as is; otherwise it is converted.
     */
    suspend fun String.fixRuler2Json(): String = try {
        val jsonObj = JSONObject(this)
        jsonObj.get("idCurrentCoeff")
        this
    } catch (e: Exception) {
        withContext(Dispatchers.IO) {
            gson.fromJson(this@fixRuler2Json, ZRulerBlob2ObfuscationMapping::class.java).toRulerBlob2().let { blob ->
                gson.toJson(blob)
            }
        }
    }

    class ZRulerBlob2ObfuscationMapping(val a: Int, val b: Boolean, val c: FloatArray?,
                                        val d: FloatArray?, val e: Boolean, val f: String?) {
        /**
         * The arrays c and d come first in ZRulerBlob2, ahead of a and b.
         */
        fun toRulerBlob2(): ZRulerBlob2 = ZRulerBlob2(c, d, a, b, e, f)
    }
}
