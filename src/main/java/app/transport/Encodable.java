/*
 * Marker interface with no members, generic over T.
 */
package app.transport;

public interface Encodable<T> {
}
