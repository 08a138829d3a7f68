/*
 * Single-method function type that maps an input T to a result U.
 */
package app.transport;

public interface Transformer<T, U> {
    U apply(T input);
}
