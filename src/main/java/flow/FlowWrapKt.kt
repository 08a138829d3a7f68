/*
 * Returns the serializer wrapped in T_2 when its descriptor is non-nullable, and returns it
 * unchanged otherwise.
 */
package flow

import bb.T_2
import kotlinx.serialization.KSerializer

fun <T> KSerializer<T>.wrapIfIncomplete(): KSerializer<T> =
    if (!descriptor.isNullable) T_2(this) else this
