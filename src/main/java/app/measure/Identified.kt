/*
 * Base type giving subclasses an overridable string id.
 */
package app.measure

abstract class Identified(
    open val id: String
)
