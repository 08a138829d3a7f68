/*
 * Adds one throwable as suppressed to another through Throwable.addSuppressed, found by reflection
 * once when the nested object initialises. If no such method is found, the call does nothing.
 */
package exception

import java.lang.reflect.Method

open class ThrowableHelper {
	open fun addSuppressed(cause: Throwable, exception: Throwable) {
		SuppressedMethodCache.addSuppressedMethod?.let { method ->
			method.invoke(cause, exception)
		}
	}

	object SuppressedMethodCache {
		val addSuppressedMethod: Method? =
			Throwable::class.java.methods.let { methods ->
				methods.find {
					it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
				}.also {
					// getSuppressed is looked up as well; the result is not kept.
					methods.find { method -> method.name == "getSuppressed" }
				}
			}
	}
}
