/*
 * Abstract base for a color space identified by an id in -1..63, a non-empty name and a packed
 * model value. Subclasses supply per-component ranges and conversion to and from XYZ. toZ,
 * packToLong and transformTo all go through these conversions, and transformTo hands the XYZ
 * result plus alpha to ColorBuilder for the destination space.
 */
package color

import graphics.ColorBuilder
import hashing.Hashes

abstract class ColorSpace2(id: Int, model: Long, name: String) {

    val id: Int
    val model: Long
    val name: String

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toXyz(v: FloatArray): FloatArray

    abstract fun fromXyz(v: FloatArray): FloatArray

    open fun isWideGamut(): Boolean {
        return false
    }

    open fun toZ(x: Float, y: Float, z: Float): Float {
        return fromXyz(floatArrayOf(x, y, z))[2]
    }

    // Packs the first two converted components as raw float bits
    open fun packToLong(x: Float, y: Float, z: Float): Long {
        val v = fromXyz(floatArrayOf(x, y, z))
        // The mask keeps a negative v[1] from sign-extending over the upper half: 1.0f and -1.0f
        // pack to 0x3F800000BF800000.
        return (v[0].toRawBits().toLong() shl 32) or (v[1].toRawBits().toLong() and 0xffffffffL)
    }

    open fun transformTo(x: Float, y: Float, z: Float, alpha: Float, destination: ColorSpace2): Long {
        // Buffer size comes from the upper 32 bits of the model
        val v = FloatArray((model shr 32).toInt())
        // v needs at least three elements, so a model whose upper 32 bits are below 3 makes these
        // writes throw.
        v[0] = x
        v[1] = y
        v[2] = z
        val xyz = toXyz(v)
        return ColorBuilder.build(xyz[0], xyz[1], xyz[2], alpha, destination)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ColorSpace2

        // ids are compared first; name and model, via ColorModels.areEqual, are checked only when
        // ids match.
        return if (id != other.id) {
            false
        } else {
            name == other.name && ColorModels.areEqual(model, other.model)
        }
    }

    override fun hashCode(): Int {
        val result = name.hashCode() * 31
        return Hashes.combine(result, model, 31) + id
    }

    final override fun toString(): String {
        return "$name (id=$id, model=${ColorModels.describe(model)})"
    }

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
        this.id = id
        this.model = model
        this.name = name
    }
}
