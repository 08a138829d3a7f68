/*
 * A no-argument property reference whose get returns the size of its receiver, cast to List.
 */
package app.onboarding

import kotlin.jvm.internal.PropertyReference0Impl

class ListSizeReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as List<*>).size
}
