/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.callbacks;

public final class ReservedPlaceholder {}
