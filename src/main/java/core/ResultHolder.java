/*
 * Marker interface, generic in R, that declares no methods.
 */
package core;

public interface ResultHolder<R> {
}
