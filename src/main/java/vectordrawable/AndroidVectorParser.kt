package vectordrawable

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils
import vector.PathBuffer

/** Stateful [XmlResourceParser] helper providing read and update capabilities. */
internal data class AndroidVectorParser(
    private val xmlParser: XmlResourceParser,
    /** Combined changing config for tracking struct updates. */
    var config: Int = 0,
) {

    /** Path buffer backed by a float array of [ARRAY_CAPACITY] entries. */
    val pathBuffer = PathBuffer().apply { values = FloatArray(ARRAY_CAPACITY) }

    /** Merges [config] into the tracked changing config. */
    fun updateConfig(config: Int) {
        // Bits are OR-merged so every read accumulates; nothing here clears them.
        this.config = config or this.config
    }

    /** Returns the value of the float attribute [name] or [default] if not found. */
    fun getNamedFloat(array: TypedArray, name: String, orDefault: Int, default: Float): Float {
        // Falls back to default when the XML lacks the attribute; orDefault is the index read from
        // array.
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, name)) array.getFloat(orDefault, default) else default
        // The changing config is merged even when the default is returned.
        updateConfig(array.changingConfigurations)
        return value
    }

    companion object {
        /**
         * Initial size of the path buffer's value array.
         */
        private const val ARRAY_CAPACITY = 64
    }
}
