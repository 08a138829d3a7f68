/*
 * Read-only access to a value that may be produced on first request.
 */
package core;

public interface LazyValue<T> {

    T getValue();
}
