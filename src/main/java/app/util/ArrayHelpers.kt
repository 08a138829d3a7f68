/*
 * Static helpers for Java callers: a composable that restores or creates a t_2 and registers
 * processors on it, array range utilities, argument and null checks, exception throwers, a
 * null-first comparison, a recursive delete through an m_2 and a vararg max. The class also
 * implements c_2 and zze, with an empty shutdown and a() always true.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.callbacks.ContextRestorer
import app.callbacks.ContextSupplier
import com.google.android.gms.internal.stats.zze
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.max
import oa.f_2
import sb.m_2
import sb.z_2
import t4.c_2
import u3.t_2
import u3.y_2

class ArrayHelpers : c_2, zze {

    companion object {

        @JvmStatic
        @Composable
        fun rememberTaskQueue(vararg processors: y_2): t_2 {
            val context = LocalContext.current
            // The processors are the keys of rememberSaveable, so passing a different set drops
            // the saved value and runs init again.
            return rememberSaveable(*processors, saver = Saver(v3.t_2(), ContextRestorer(context, 5)), init = remember(context) { ContextSupplier(context, 8) }).also {
                // Every processor is registered, whether the queue was restored or newly created
                processors.forEach { p -> it.b.s.a(p) }
            }
        }

        @JvmStatic
        fun <E> fillNulls(array: Array<E?>, start: Int, end: Int) {
            // Clears the range from start up to but not including end; both must lie within the
            // array.
            for (i in start until end) array[i] = null
        }

        @JvmStatic
        fun <T> rangeEqualsList(array: Array<T?>, fromIndex: Int, toIndex: Int, other: MutableList<T?>): Boolean {
            // toIndex is used as a count, not an end index: fromIndex 2, toIndex 3 and a list of
            // size 3 compare array indices 2, 3 and 4.
            val size = toIndex
            if (size != other.size) return false
            for (i in 0 until size) {
                // Compared with equals, so two nulls at the same position match.
                if (array[fromIndex + i] != other[i]) return false
            }
            return true
        }

        @JvmStatic
        fun <T> regionToString(array: Array<T?>?, fromIndex: Int, size: Int, thisCollection: f_2?): String {

            // Capacity reserves two characters for the brackets and three per element; longer
            // elements make the builder grow.
            val sb = StringBuilder(2 + size * 3).append("[")
            for (i in 0 until size) {
                if (i > 0) {
                    sb.append(", ")
                }
                // With size 0 the array is never read, so a null array then yields "[]"; otherwise
                // the !! throws.
                val element: T? = array!!.get(fromIndex + i)
                if (element === thisCollection) {
                    sb.append("(this Collection)") // avoid call to collection.toString()
                } else {
                    sb.append(element)
                }
            }
            return sb.append("]").toString()
        }

        @JvmStatic
        fun require(value: String, value2: Boolean) {
            if (!value2) {
                // value is the message and value2 the condition; only a false condition throws.
                throw IllegalArgumentException(value)
            }
        }

        @JvmStatic
        fun checkNotNull(t: Any?) {
            checkNotNull(t, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNull(t: Any?, value: String) {
            if (t == null) {
                throw NullPointerException(value)
            }
        }

        @JvmStatic
        fun <T : Comparable<T>?> compareNullable(v1: T?, v2: T?): Int {
            // Nulls order before any non-null value, so compareNullable(null, 5) is -1; two nulls,
            // or the same instance, give 0 through this identity check.
            if (v1 === v2) return 0
            if (v1 == null) return -1
            if (v2 == null) return 1
            return v1.compareTo(v2)
        }

        // Deletes everything below the given directory and rethrows the first failure at the end
        @JvmStatic
        fun m_2.deleteRecursively(file: z_2) {
            val children = try {
                f(file)
            } catch (e: FileNotFoundException) {
                // Nothing to delete
                return
            }
            var exception: IOException? = null
            for (child in children) {
                try {
                    // Recursion runs before c(child) for each child whose g(child).b holds; an
                    // IOException from either is kept only if none was kept before, and the loop
                    // goes on with the remaining children.
                    if (g(child).b) deleteRecursively(child)
                    c(child)
                } catch (e: IOException) {
                    if (exception == null) exception = e
                }
            }
            if (exception != null) throw exception
        }

        @JvmStatic
        fun throwIndexOutOfBounds(message: String) {
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun throwNoSuchElement(message: String) {
            throw NoSuchElementException(message)
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun maxOf(a: Int, vararg other: Int): Int {
            var maxValue = a
            // With no extra arguments the result is a; maxOf(3, 7, 5) gives 7.
            for (e in other) maxValue = max(maxValue, e)
            return maxValue
        }

    }

    override fun shutdown() {}
    override fun a(): Boolean = true
}
