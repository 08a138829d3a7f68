/*
 * Reads a saved photo project as a JSON string and returns it unchanged when it is already in the
 * current shape; otherwise it parses the text into nested mapping classes, converts them to a
 * ZPhotoBlob and serializes that again. Each mapping class builds its target by passing its fields
 * to the target constructor in a fixed, reordered sequence. Lists of arrows, texts, squares and
 * angles are converted item by item in their stored order.
 */
package com.alreno.lanberix.data.model.static_tools.wrappers

import com.google.gson.Gson
import com.alreno.lanberix.data.model.static_tools.AngleBlob
import com.alreno.lanberix.data.model.static_tools.ArrowBlob
import com.alreno.lanberix.data.model.static_tools.SquareBlob
import com.alreno.lanberix.data.model.static_tools.TextBlob
import com.alreno.lanberix.data.model.static_tools.ZPhotoBlob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Converts photo project JSON stored with short field names into the current ZPhotoBlob format.
// The single-letter property names below must match the keys in that stored JSON, since Gson reads them by name.
object ZPhotoBlobObfuscationMapper {
    private val gson = Gson()

    /**
     * The current format is detected only by a "filePath" key. If the text fails to parse or the
     * key is absent, the catch branch converts it. Any exception thrown inside that branch reaches
     * the caller.
     */
    suspend fun String.fixLanbeRixJson(): String = try {
        val jsonObj = JSONObject(this)
        // The returned value is discarded; the lookup is here only because JSONObject.get throws
        // when the key is missing.
        jsonObj.get("filePath")
        this
    } catch (e: Exception) {
        // The Gson parse and re-serialization run on the IO dispatcher rather than on the caller's
        // context.
        withContext(Dispatchers.IO) {
            gson.fromJson(this@fixLanbeRixJson, ZPhotoBlobObfuscationMapping::class.java).toZPhotoBlob().let { blob ->
                gson.toJson(blob)
            }
        }
    }

    class ZPhotoBlobObfuscationMapping(val a: List<ArrowBlobObfuscationMapping>, val b: List<TextBlobObfuscationMapping>,
                                       val c: List<SquareBlobObfuscationMapping>, val d: List<AngleBlobObfuscationMapping>,
                                       val e: Float, val f: Float, val g: Float, val h: Float,
                                       val i: Float, val j: Float, val k: Float, val l: Float,
                                       val m: Float, val n: Float, val o: Float, val p: Float,
                                       val q: Double, val r: Float, val s: String?, val t: Float,
                                       val u: Boolean, val v: Double, val w: String?) {
        fun toZPhotoBlob(): ZPhotoBlob {
            // Constructor slots take the letters out of alphabetical order (e, g, f, h, then m, o,
            // n, p). Because most of these are Float, a wrong order still compiles and only swaps
            // values silently.
            val blob = ZPhotoBlob(e, g, f, h, m, o, n, p, i, k, j, l, q, r, s, t, u, v, w)
            // The converted items are appended to the lists the new blob already holds, after
            // construction.
            blob.arrowItems.addAll(a.map { it.toArrowBlob() })
            blob.textItems.addAll(b.map { it.toTextBlob() })
            blob.squareItems.addAll(c.map { it.toSquareBlob() })
            blob.angleItems.addAll(d.map { it.toAngleBlob() })
            return blob
        }
    }
    class AngleBlobObfuscationMapping(val m: Int, val n: Float, val o: Float,
                                      val p: Float, val q: Float,
                                      val r: Float, val s: Float,
                                      val t: Float, val u: Float,
                                      val v: Float, val w: Float,
                                      val x: String?) {
        fun toAngleBlob() : AngleBlob = AngleBlob(t, v, u, w, p, r, q, s, o, m, n, x)
    }
    class ArrowBlobObfuscationMapping(val m: String?, val n: Int, val o: Float,
                                      val p: Int, val q: Float,
                                      val r: Float, val s: Float,
                                      val t: Float, val u: Float,
                                      val v: Float, val w: Boolean,
                                      val x: String?) {
        fun toArrowBlob() : ArrowBlob = ArrowBlob(s, u, t, v, m, r, n, q, o, p, w, x)
    }
    class SquareBlobObfuscationMapping(val m: Int, val n: Float, val o: Float,
                                       val p: Float, val q: Float,
                                       val r: Float, val s: Float,
                                       val t: Float, val u: Float,
                                       val v: Float, val w: Float,
                                       val x: String?) {
        fun toSquareBlob() : SquareBlob = SquareBlob(t, v, u, w, p, r, q, s, o, m, n, x)
    }
    class TextBlobObfuscationMapping(val m: String?, val n: Int, val o: Float,
                                     val p: Float, val q: Float,
                                     val r: Float, val s: Float,
                                     val t: Float) {
        fun toTextBlob() : TextBlob = TextBlob(q, s, r, t, m, p, n, o)
    }
}
